/*
 * Bridges a job's outcome to a suspended caller. It keeps a CancellableContinuation2 and, when
 * notified, reads the job's state. A HandledFailure state becomes a failure result; any other
 * state is unboxed and passed on as the value.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public final class ContinuationResumeHandler extends ChildJobHandle {
    public final CancellableContinuation2 continuation;

    public ContinuationResumeHandler(CancellableContinuation2 cancellableContinuation2) {
        this.continuation = cancellableContinuation2;
    }

    @Override
    public boolean isCancelled() {
        // Always false, so this handler never reports itself as cancelled.
        return false;
    }

    // Resumes the continuation with the job's failure or its final state.
    @Override
    public void onParentCancelled(Throwable cause) {
        // The cause argument is ignored; the outcome comes only from the job's current state.
        Object state = getJob().getState();
        if (state instanceof HandledFailure) {
            Continuation continuation = this.continuation;
            Result3.Companion companion = Result3.Companion;
            continuation.resumeWith(Result3.unbox(FailureResults.createFailure(((HandledFailure) state).cause)));
        } else {
            Continuation continuation2 = this.continuation;
            Result3.Companion companion2 = Result3.Companion;
            continuation2.resumeWith(Result3.unbox(JobStates.unboxState(state)));
        }
    }
}
