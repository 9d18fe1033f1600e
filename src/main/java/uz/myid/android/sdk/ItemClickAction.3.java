/*
 * Zero-argument function that passes its stored item to the stored click handler;
 * ServiceItemsContent remembers one instance per item and uses it as the card's onClick.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemClickAction implements Function0 {
    public final LazyItem item;
    public final Function1 onItemClick;

    public ItemClickAction(Function1 function1, LazyItem lazyItem) {
        this.onItemClick = function1;
        this.item = lazyItem;
    }

    public final void invokeClick() {
        this.onItemClick.invoke(this.item);
    }

    /**
     * Satisfies Function0 by running the click and returning Unit, since the handler's own result
     * is thrown away.
     */
    @Override
    public Object invoke() {
        invokeClick();
        return Unit.INSTANCE;
    }
}
