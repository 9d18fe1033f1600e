/*
 * Draws one row of the autopayment list: renderItem reads the item at the given index from the
 * shared list and shows either an empty-state card or a regular autopayment card. Each card gets a
 * zero-argument callback that wraps the shared handler and that row's item, and the callback is
 * kept in the composition. invoke unpacks the untyped four-argument call into renderItem.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LazyItemRenderer implements LazyItemContent {
    public final List items;
    public final Function1 onItemClick;

    public LazyItemRenderer(List list, Function1 function1) {
        this.items = list;
        this.onItemClick = function1;
    }

    public final void renderItem(LazyItemScope lazyItemScope, int i, Composer2 composer2, int i2) {
        int i3;
        // The composer is asked about the scope's slot (mask 6) only when the caller left it
        // unset, and 4 is recorded for changed or 2 for unchanged. The index slot (mask 48) uses
        // 32/16 in the same way.
        if ((i2 & 6) == 0) {
            i3 = i2 | (composer2.changed(lazyItemScope) ? 4 : 2);
        } else {
            i3 = i2;
        }
        if ((i2 & 48) == 0) {
            i3 |= composer2.changed(i) ? 32 : 16;
        }
        // The body is skipped only when i3 & 147 equals 146, meaning bits 2, 16 and 128 are set
        // and bit 1 is clear; bit 128 can only come from i2.
        if (composer2.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(802480018, i3, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            SmpHomeUiItem.Autopayment.Item item = (SmpHomeUiItem.Autopayment.Item) this.items.get(i);
            composer2.startReplaceableGroup(-1703668704);
            if (item.isEmptyState()) {
                composer2.startReplaceableGroup(-1703653515);
                boolean zChanged = composer2.changed(this.onItemClick) | composer2.changed(item);
                Object objRememberedValue = composer2.rememberedValue();
                // A new callback is built when the handler or the item reads changed, or when
                // nothing is remembered yet; otherwise the remembered one is reused.
                if (zChanged || objRememberedValue == Composer2.ComposerKey.getEmpty()) {
                    objRememberedValue = new ItemClickAction(this.onItemClick, item);
                    composer2.updateRememberedValue(objRememberedValue);
                }
                AutopaymentCardKt.EmptyStateCard(item, null, (Function0) objRememberedValue, composer2, 0, 2);
                composer2.endReplaceableGroup();
            } else {
                composer2.startReplaceableGroup(-1703484193);
                boolean zChanged2 = composer2.changed(this.onItemClick) | composer2.changed(item);
                Object objRememberedValue2 = composer2.rememberedValue();
                if (zChanged2 || objRememberedValue2 == Composer2.ComposerKey.getEmpty()) {
                    objRememberedValue2 = new ItemLongClickAction(this.onItemClick, item);
                    composer2.updateRememberedValue(objRememberedValue2);
                }
                AutopaymentCardKt.AutopaymentCard(item, null, (Function0) objRememberedValue2, composer2, 0, 2);
                composer2.endReplaceableGroup();
            }
            composer2.endReplaceableGroup();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
            return;
        }
        composer2.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        renderItem((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer2) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }
}
