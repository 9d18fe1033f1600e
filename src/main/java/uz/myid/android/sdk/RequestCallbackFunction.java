package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function0 bound to a UserAntiFraudViewModel receiver. The super arguments name the referenced
 * method, and invoke calls requestCallback, then returns Unit.
 */
public final class RequestCallbackFunction extends BoundFunctionRef implements Function0 {
    public RequestCallbackFunction(Object target) {
        super(0, target, UserAntiFraudViewModel.class, "requestCallback", "requestCallback()V", 0);
    }

    public final void callRequestCallback() {
        ((UserAntiFraudViewModel) receiver).requestCallback();
    }

    @Override
    public Object invoke() {
        callRequestCallback();
        return Unit.a;
    }
}
