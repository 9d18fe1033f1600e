/*
 * Resumes a coroutine continuation from a future's outcome when run. A cancelled future cancels
 * the continuation, a finished one resumes it with its value, and an ExecutionException resumes it
 * with a failure.
 */
package uz.myid.android.sdk;

import java.util.concurrent.ExecutionException;

import kotlin.coroutines.Continuation;

public final class FutureResumer implements Runnable
{
    public final ListenableFuture future;
    public final CancellableContinuation continuation;

    public FutureResumer(ListenableFuture future, CancellableContinuation cancellableContinuation)
    {
        this.future = future;
        this.continuation = cancellableContinuation;
    }

    @Override
    public void run()
    {
        if (this.future.isCancelled())
        {
            CancellableContinuation.Defaults.cancel(continuation, null, 1, null);
        }
        else
        {
            try
            {
                Result3.Companion companion = Result3.Companion;
                continuation.resumeWith(
                        Result3.constructor_impl(
                                CoroutinesKt.getDone(future)
                        )
                );
            }
            catch (ExecutionException exception)
            {
                Continuation continuation = this.continuation;
                Result3.Companion companionException = Result3.Companion;
                // The failure is built from what nonNullCause derives from the ExecutionException,
                // not from the wrapper object itself.
                continuation.resumeWith(Result3.constructor_impl(ResultKt.createFailure(CoroutinesKt.nonNullCause(exception))));
            }
        }
    }
}
