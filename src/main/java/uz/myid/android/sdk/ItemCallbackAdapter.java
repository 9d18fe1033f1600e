/*
 * Wraps a no-argument callback as a Function0 whose invoke runs the wrapped action and always
 * returns Unit.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ItemCallbackAdapter implements Function0 {
    public final Function0 action;

    public ItemCallbackAdapter(Function0 action) {
        this.action = action;
    }

    public final void runAction() {
        this.action.invoke();
    }

    @Override
    public Object invoke() {
        runAction();
        return Unit.INSTANCE;
    }
}
