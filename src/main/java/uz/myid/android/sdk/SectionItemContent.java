/*
 * Draws one subscription row of a section inside the lazy list, looking the item up by index, and
 * gives it a click handler remembered per onAction, section and item. The lazy list calls it
 * through the four-argument invoke with the item scope, the index, the composer and the change
 * flags.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class SectionItemContent implements LazyItemContent {
    public final List items;
    public final Function3 onAction;
    public final SubscriptionSectionData section;

    public SectionItemContent(List items, Function3 onAction, SubscriptionSectionData section) {
        this.items = items;
        this.onAction = onAction;
        this.section = section;
    }

    public final void renderItem(LazyItemScope itemScope, int index, Composer2 composer, int changed) {
        int dirty;
        // The item scope uses slot 0 (mask 6) and the index slot 1 (mask 0x30); when a slot is
        // zero the composer is asked, and 4 or 32 means different while 2 or 16 means the same.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInt(index) ? 32 : 16;
        }
        // Passes false only when the bits under 0x93 equal 146 (2 + 16 + 128) with force bit 0
        // clear, so a new index (32) or scope (4) always gives true.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(802480018, dirty, -1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            SubscriptionItemUiState item = (SubscriptionItemUiState) items.get(index);
            composer.startReplaceGroup(-289685303);
            // The handler is rebuilt when onAction, section or item changed, so a click reports
            // the current category, action and url.
            boolean invalid = composer.changed(onAction) | composer.changed(section) | composer.changed(item);
            Object onClick = composer.rememberedValue();
            if (invalid || onClick == Composer2.ComposerKey.getEmpty()) {
                onClick = new ItemClickAction(onAction, section, item);
                composer.updateRememberedValue(onClick);
            }
            SubscriptionsUi.accessSubscriptionRow(item, (Function0) onClick, null, composer, 0, 4);
            composer.endReplaceGroup();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
        renderItem((LazyItemScope) itemScope, ((Number) index).intValue(), (Composer2) composer,
                ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
