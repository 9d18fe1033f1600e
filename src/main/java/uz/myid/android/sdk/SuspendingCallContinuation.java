/*
 * Coroutine continuation for AuthInteractor.authenticate. On resume it stores the incoming result,
 * sets the label's sign bit and calls authenticate again with itself. It returns the suspension
 * marker unchanged and boxes any other outcome through Result3.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public final class SuspendingCallContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public AuthInteractor savedReceiver;
    public final AuthInteractor owner;

    public SuspendingCallContinuation(AuthInteractor owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object outcome = owner.authenticate(this);
        return outcome == CoroutineSuspension.getSuspendedMarker() ? outcome : Result3.box(outcome);
    }
}
