/*
 * Zero-argument callback that passes its stored autopayment item to the stored one-argument
 * handler and returns Unit; LazyItemRenderer builds one for each empty-state row.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemClickAction implements Function0 {
    public final Function1 onItemClick;
    public final SmpHomeUiItem.Autopayment.Item item;

    public ItemClickAction(Function1 function1, SmpHomeUiItem.Autopayment.Item item) {
        this.onItemClick = function1;
        this.item = item;
    }

    public final void invokeCallback() {
        this.onItemClick.invoke(this.item);
    }

    @Override
    public Object invoke() {
        invokeCallback();
        return Unit.INSTANCE;
    }
}
