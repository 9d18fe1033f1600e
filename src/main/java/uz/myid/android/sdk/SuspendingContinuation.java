/*
 * Keeps the state for resuming AntiFraudSessionManager.verifyCode. invokeSuspend records the
 * resumed result, sets the sign bit of label while keeping its lower bits, and calls verifyCode
 * again with this object. A suspension marker is returned unchanged, and any other outcome is
 * wrapped by ResultWrapper.wrap.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public final class SuspendingContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final AntiFraudSessionManager this$0;
    
    public SuspendingContinuation(AntiFraudSessionManager manager, Continuation completion) {
        super(completion);
        this$0 = manager;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        Object outcome = this$0.verifyCode(null, this);
        if (outcome == CoroutineState.suspendedMarker()) {
            return outcome;
        }
        return ResultWrapper.wrap(outcome);
    }
}
