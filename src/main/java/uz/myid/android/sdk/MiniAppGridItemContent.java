/*
 * Draws one mini-app tile of the lazy grid. For each index the grid supplies, it fetches the mini
 * app from the captured list and resolves its localized title and asset icon URL. It hands them to
 * MenuService with a click callback whose handler ignores its argument. gridContent creates it
 * over the state's mini-app list.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MiniAppGridItemContent implements LazyItemContent {
    public final List $items;

    public MiniAppGridItemContent(List $items) {
        this.$items = $items;
    }

    public final void invoke(LazyGridItemScope $this$item, int it, Composer $composer, int $changed) {
        int $dirty;
        // Each argument owns a slot in the change flags. When the caller left the scope's slot
        // undecided, the composer is asked and the result is recorded as 4 for changed or 2 for
        // unchanged; the index slot uses 32 and 16.
        if (($changed & 6) == 0) {
            $dirty = $changed | ($composer.changed($this$item) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.changed(it) ? 32 : 16;
        }
        // 0x93 keeps the force bit plus the 'unchanged' bits. A result of exactly 146 means
        // nothing differs and nothing forces a run, so the previous tile is kept.
        if ($composer.shouldExecute(($dirty & 0x93) != 146, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1117249557, $dirty, -1,
                        "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)");
            }
            MiniAppType miniApp = (MiniAppType) this.$items.get(it);
            $composer.startReplaceGroup(-1782983889);
            String title = OfflineMiniAppsScreenKt.getTitle(miniApp, $composer, 0);
            String iconUrl = OfflineMiniAppsScreenKt.getIconUrl(miniApp, $composer, 0);
            // Remembered with no keys, so the shared no-op callback is stored on first composition
            // and reused afterwards.
            Object onClick = $composer.rememberedValue();
            if (onClick == Composer.Companion.getEmpty()) {
                onClick = NoOpCallback.INSTANCE;
                $composer.updateRememberedValue(onClick);
            }
            MenuServiceKt.MenuService(null, "", title, iconUrl, false, false, false, null, null, 0, false, (Function1) onClick, true, $composer, 819683376, 438,
                    257);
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
