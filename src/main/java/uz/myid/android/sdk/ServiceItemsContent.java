/*
 * Builds the body of each item in the lazy row created by ServicesSection. For index i it reads
 * the LazyItem from the captured list, remembers an ItemClickAction for it, and renders a
 * ServiceItemCard with that action as onClick. The four-argument invoke unboxes its arguments and
 * delegates to the typed invoke.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ServiceItemsContent implements LazyItemContent {
    public final List $items;
    public final Function1 $onItemClick;

    public ServiceItemsContent(List list, Function1 function1) {
        this.$items = list;
        this.$onItemClick = function1;
    }

    public final void invoke(LazyItemScope lazyItemScope, int i, Composer2 composer, int i2) {
        int i3;
        // When the caller has not already set bits 6 of i2, records whether the scope changed: 4
        // if it did, 2 if not.
        if ((i2 & 6) == 0) {
            i3 = (composer.changed(lazyItemScope) ? 4 : 2) | i2;
        } else {
            i3 = i2;
        }
        // The same step for the index, using 32 for changed and 16 for unchanged.
        if ((i2 & 48) == 0) {
            i3 |= composer.changed(i) ? 32 : 16;
        }
        // With bits 2, 16 and 128 all set (sum 146), the first argument is false. Any changed bit,
        // for example 4 instead of 2, makes the masked value differ from 146 and the first
        // argument true.
        if (composer.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(802480018, i3, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            LazyItem item = (LazyItem) this.$items.get(i);
            composer.startReplaceableGroup(-1674816275);
            // The click action is rebuilt only when the handler or the item has changed, or when
            // nothing has been remembered yet. Otherwise the same instance is reused, and the card
            // sees an unchanged onClick.
            boolean zChanged = composer.changed(this.$onItemClick) | composer.changed(item);
            Object objRememberedValue = composer.rememberedValue();
            if (zChanged || objRememberedValue == Composer2.INSTANCE.getEmpty()) {
                objRememberedValue = new ItemClickAction(this.$onItemClick, item);
                composer.updateRememberedValue(objRememberedValue);
            }
            ServicesSectionKt.ServiceItemCard(item, null, (Function0) objRememberedValue, composer, 0, 2);
            // Closes the replaceable group opened above, before tracing ends, so the groups stay
            // correctly nested.
            composer.endReplaceableGroup();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer2) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }
}
