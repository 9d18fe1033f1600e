/*
 * Renders one row of the hidden-events lazy list. renderItem looks up the HiddenImportantEventItem
 * at the given index in the captured list. It then reuses or builds a restore action for that item
 * and passes both to the row composable. invoke is the generic four-argument entry point: it
 * unboxes the scope, index, composer and flags and calls renderItem.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HiddenEventItemContent implements LazyItemContent {
    /**
     * This is the same list whose size sets the item count in addEventItems, so every index passed
     * in is within range.
     */
    public final List $items;
    public final Function1 $onRestore;

    public HiddenEventItemContent(List list, Function1 function1) {
        this.$items = list;
        this.$onRestore = function1;
    }

    public final void renderItem(LazyItemScope lazyItemScope, int index, Composer composer, int changed) {
        int dirty;
        // A zero first slot means the caller did not say whether the scope changed, so the
        // composer is asked: 4 marks changed, 2 unchanged.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(lazyItemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Runs unless the masked flags equal 146. For example, an index the composer reports as
        // changed sets 32 instead of 16, so the masked value differs and the row is drawn again.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            HiddenImportantEventItem item = (HiddenImportantEventItem) this.$items.get(index);
            composer.startReplaceGroup(-1948080042);
            // The action is kept in the slot table and rebuilt only when the callback or the item
            // changes, so the row receives the same instance and can skip.
            boolean zChanged = composer.changed(this.$onRestore) | composer.changed(item);
            Object objRememberedValue = composer.rememberedValue();
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new RestoreClickAction(this.$onRestore, item);
                composer.updateRememberedValue(objRememberedValue);
            }
            HiddenImportantEventsScreenKt.showHiddenEventRow(item, (Function0) objRememberedValue, composer, 0);
            composer.endReplaceGroup();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        renderItem((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }
}
