/*
 * Keeps a coroutine continuation and, when the parent is cancelled, resumes it with a result built
 * from Unit rather than from the cancellation cause. isCancelled always reports false.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ContinuationCancelHandler extends ChildJobHandle {
    public final Continuation continuation;

    public ContinuationCancelHandler(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public void onParentCancelled(Throwable cause) {
        Continuation continuation = this.continuation;
        Result3.Companion companion = Result3.Companion;
        continuation.resumeWith(Result3.create(Unit.INSTANCE));
    }
}
