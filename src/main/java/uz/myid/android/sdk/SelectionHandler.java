/*
 * Click handler for a button in the operation row. When the clicked item has inner items it is
 * stored in the shared selectedItem holder, which makes OperationButtonsLazyRow show the bottom
 * sheet, and onClick then receives the item.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionHandler implements Function1 {
    public final Function1 onClick;
    public final MutableValueHolder2 selectedItem;

    public SelectionHandler(Function1 onClick, MutableValueHolder2 selectedItem) {
        this.onClick = onClick;
        this.selectedItem = selectedItem;
    }

    /**
     * getInnerItems is dereferenced without a null check, so every row item needs a non-null inner
     * list, even an empty one.
     */
    public final void onItemChanged(OperationButtonItem item) {
        // Items with inner actions open the bottom sheet; the click is forwarded either way.
        boolean hasInnerItems = !item.getInnerItems().isEmpty();
        if (hasInnerItems) {
            OperationButtonsKt.selectItem(selectedItem, item);
        }
        onClick.invoke(item);
    }

    @Override
    public Object invoke(Object o) {
        onItemChanged((OperationButtonItem) o);
        return Unit.INSTANCE;
    }
}
