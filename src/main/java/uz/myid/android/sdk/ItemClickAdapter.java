/*
 * Adapts an item-click callback to a Function1 that casts its argument to MyHomeUiState, forwards
 * it to onClick and returns Unit; any other argument type fails the cast.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemClickAdapter implements Function1 {
    public final Function1 onClick;

    public ItemClickAdapter(Function1 onClick) {
        this.onClick = onClick;
    }

    public final void runItemAction(MyHomeUiState item) {
        this.onClick.invoke(item);
    }

    @Override
    public Object invoke(Object item) {
        runItemAction((MyHomeUiState) item);
        return Unit.INSTANCE;
    }
}
