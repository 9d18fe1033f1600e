/*
 * Per-index body of the bottom sheet's LazyColumn: for each index the lazy list requests, it takes
 * that element of items and draws it with OperationInnerButtonItem using the shared onClick.
 * invoke unboxes the four generic arguments and delegates to renderItem.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OperationItemContent implements LazyItemContent {
    public final List items;
    public final Function1 onClick;

    public OperationItemContent(List items, Function1 onClick) {
        this.items = items;
        this.onClick = onClick;
    }

    /**
     * packedFlags holds scope in bits 1–3 and the index in bits 4–6; a slot the caller left at 0
     * is compared here, giving 4 or 2 for scope and 32 or 16 for the index. The body runs when the
     * masked flags differ from 146 or bit 0 forces it.
     */
    public final void renderItem(LazyItemScope scope, int index, Composer2 consumer, int packedFlags) {
        int composedFlag;

        if ((packedFlags & 6) == 0) {
            composedFlag = packedFlags | (consumer.changed(scope) ? 4 : 2);
        } else {
            composedFlag = packedFlags;
        }

        if ((packedFlags & 48) == 0) {
            composedFlag |= consumer.changed(index) ? 32 : 16;
        }

        if (consumer.shouldExecute((composedFlag & 147) != 146, composedFlag & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(
                    2039820996,
                    composedFlag,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                );
            }

            // The index is below the count that buildBottomSheetItems passed to items(), which is
            // the size of this same list.
            OperationButtonItem item = (OperationButtonItem) items.get(index);

            consumer.startReplaceableGroup(-1323395106);

            Function1 itemsOnClick = onClick;
            // Flags of 0 leave every slot unknown, so OperationInnerButtonItem compares item and
            // onClick itself.
            OperationButtonsKt.OperationInnerButtonItem(item, itemsOnClick, consumer, 0);

            consumer.endReplaceableGroup();

            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            consumer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2, Object o3) {
        renderItem(
            (LazyItemScope) o,
            ((Number) o1).intValue(),
            (Composer2) o2,
            ((Number) o3).intValue()
        );

        return Unit.INSTANCE;
    }
}
