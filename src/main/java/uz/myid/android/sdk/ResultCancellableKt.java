/*
 * Creates cancellable continuations for a Job and completes them from a result value.
 */
package uz.myid.android.sdk;

import kotlinx.coroutines.Job;

public abstract class ResultCancellableKt {
    public static final CancellableContinuation3 createCancellable(final Job job) {
        return new CancellableContinuationImpl(job);
    }

    public static CancellableContinuation3 createCancellableDefault(Job job, final int defaultsMask, final Object unused) {
        // When bit 0 of the mask is set, the job argument is replaced with null, so
        // createCancellableDefault(job, 1, x) always builds a continuation with no job. The last
        // parameter is never read.
        if ((defaultsMask & 0x1) != 0x0) {
            job = null;
        }
        return createCancellable(job);
    }

    public static final boolean resumeWith(final CancellableContinuation3 cancellableContinuation3, final Object result) {
        // A result that holds a failure completes the continuation exceptionally with that
        // throwable, and any other result completes it normally. The boolean returned is whatever
        // complete or completeExceptionally returns.
        final Throwable exceptionOrNull = Result3.exceptionOrNull(result);
        if (exceptionOrNull == null) {
            return cancellableContinuation3.complete(result);
        }
        return cancellableContinuation3.completeExceptionally(exceptionOrNull);
    }
}
