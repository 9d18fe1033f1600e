/*
 * Draws one shortcut tile of the lazy grid. For each index it fetches the shortcut from the
 * captured list and resolves its localized title and asset icon. It hands them to MenuService with
 * a remembered MiniAppClickHandler. gridContent supplies the click-pass, QR-scanner and Humo-pay
 * callbacks in that order.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ShortcutGridItemContent implements LazyItemContent {
    public final List $items;
    public final Function0 $onFirstAction;
    public final Function0 $onSecondAction;
    public final Function0 $onThirdAction;

    public ShortcutGridItemContent(List $items, Function0 $onFirstAction, Function0 $onSecondAction, Function0 $onThirdAction) {
        this.$items = $items;
        this.$onFirstAction = $onFirstAction;
        this.$onSecondAction = $onSecondAction;
        this.$onThirdAction = $onThirdAction;
    }

    public final void invoke(LazyGridItemScope $this$item, int it, Composer $composer, int $changed) {
        int $dirty;
        // When the caller did not settle the scope's slot in the change flags, the composer is
        // asked and the result is recorded as 4 (changed) or 2 (unchanged); the index slot uses 32
        // and 16.
        if (($changed & 6) == 0) {
            $dirty = $changed | ($composer.changed($this$item) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.changed(it) ? 32 : 16;
        }
        // The body is skipped only when every checked 'unchanged' bit is set and bit 0 does not
        // force a run (masked value 146).
        if ($composer.shouldExecute(($dirty & 0x93) != 146, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1117249557, $dirty, -1,
                        "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)");
            }
            ShortcutType shortcut = (ShortcutType) this.$items.get(it);
            $composer.startReplaceGroup(1677414758);
            String title = OfflineMiniAppsScreenKt.getTitle(shortcut, $composer, 0);
            String iconUrl = OfflineMiniAppsScreenKt.getIconUrl(shortcut, $composer, 0);
            // All four changed calls run because | does not short-circuit, which keeps the
            // composer's remembered comparisons in a fixed order. A different shortcut ordinal or
            // any new callback rebuilds the handler.
            boolean invalid = $composer.changed(shortcut.ordinal()) | $composer.changed(this.$onFirstAction) | $composer.changed(this.$onSecondAction) | $composer.changed(this.$onThirdAction);
            Object onClick = $composer.rememberedValue();
            if (invalid || onClick == Composer.Companion.getEmpty()) {
                onClick = new MiniAppClickHandler(shortcut, this.$onFirstAction, this.$onSecondAction, this.$onThirdAction);
                $composer.updateRememberedValue(onClick);
            }
            MenuServiceKt.MenuService(null, "", title, iconUrl, false, false, false, null, null, 0, false, (Function1) onClick, false, $composer, 819683376, 6,
                    4353);
            $composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        $composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyGridItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }
}
