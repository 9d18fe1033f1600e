/*
 * Zero-argument function that holds a callback and one car item. Invoking it passes that item to
 * the callback and returns Unit, which lets ItemContentRenderer remember a ready click handler for
 * each car.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemClickAction implements Function0 {
    public final Function1 action;
    public final SmpHomeUiItem.MyAuto.CarItem item;

    public ItemClickAction(Function1 function1, SmpHomeUiItem.MyAuto.CarItem carItem) {
        this.action = function1;
        this.item = carItem;
    }

    public final void dispatchClick() {
        this.action.invoke(this.item);
    }

    @Override
    public Object invoke() {
        dispatchClick();
        return Unit.INSTANCE;
    }
}
