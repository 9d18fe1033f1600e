/*
 * Adapts an ActionFunction to a zero-argument Kotlin Function0: invoke runs the action and returns
 * Unit, discarding whatever the action returned.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitFunctionAdapter extends Lambda implements Function0 {
    public final Function0 action;

    public UnitFunctionAdapter(ActionFunction action) {
        super(0);
        this.action = action;
    }

    @Override
    public final Object invoke() {
        action.invoke();
        return Unit.INSTANCE;
    }
}
