/*
 * Continuation state for AuthInteractor.execute. On resume it stores the result, sets the top bit
 * of labelBits and re-enters execute with itself as the continuation.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public final class SuspendResultContinuation extends InterceptedContinuation {
    public Object result;
    public int labelBits;
    public final AuthInteractor owner;

    public SuspendResultContinuation(AuthInteractor authInteractor, Continuation continuation) {
        super(continuation);
        this.owner = authInteractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit is ORed in, so the lower bits of labelBits keep their value.
        this.labelBits |= Integer.MIN_VALUE;
        Object outcome = this.owner.execute(this);
        // The suspension marker passes through unchanged; any other outcome is wrapped by
        // Result2.wrap before it is returned.
        return outcome == CoroutineIntrinsics.suspendedMarker() ? outcome : Result2.wrap(outcome);
    }
}
