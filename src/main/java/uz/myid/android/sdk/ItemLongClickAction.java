/*
 * Zero-argument callback that passes its stored autopayment item to the stored handler, here also
 * named onItemClick, and returns Unit; LazyItemRenderer builds one for each regular card row.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemLongClickAction implements Function0 {
    public final Function1 onItemClick;
    public final SmpHomeUiItem.Autopayment.Item item;

    public ItemLongClickAction(Function1 function1, SmpHomeUiItem.Autopayment.Item item) {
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
