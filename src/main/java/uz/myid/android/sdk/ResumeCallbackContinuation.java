/*
 * Runs as a scoped coroutine on behalf of a caller's continuation and hands its final result back
 * to that continuation after result recovery. onResult resumes it directly, while dispatchResume
 * goes through the intercepted continuation and so resumes on the caller's dispatcher.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class ResumeCallbackContinuation extends AbstractCoroutine2 implements CallerFrame {
    public final Continuation continuation;

    public ResumeCallbackContinuation(CoroutineContext coroutineContext, Continuation continuation) {
        super(coroutineContext, true, true);
        this.continuation = continuation;
    }

    @Override
    public final boolean isScopedCoroutine() {
        return true;
    }

    public void onCancellation() {
    }

    @Override
    public void onResult(Object obj) {
        Continuation continuation = this.continuation;
        continuation.resumeWith(ResultRecovery.recover(obj, continuation));
    }

    @Override
    public void dispatchResume(Object obj) {
        DispatchHelper.resumeCancellableWith(ContinuationUtils.intercepted(this.continuation), ResultRecovery.recover(obj, this.continuation));
    }

    @Override
    public final CallerFrame getCallerFrame() {
        Continuation continuation = this.continuation;
        // The caller is exposed as the parent frame only when it is itself a frame; otherwise the
        // chain stops here.
        if (continuation instanceof CallerFrame) {
            return (CallerFrame) continuation;
        }
        return null;
    }
}
