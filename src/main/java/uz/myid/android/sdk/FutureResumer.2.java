/*
 * Runnable that resumes a coroutine continuation with the outcome of a ListenableFuture. A
 * cancelled future cancels the continuation, a value resumes it, and an ExecutionException resumes
 * it with the unwrapped cause as a failure result.
 */
package uz.myid.android.sdk;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

public final class FutureResumer implements Runnable {
   public final ListenableFuture future;
   public final CancellableContinuation continuation;

   public FutureResumer(ListenableFuture future, CancellableContinuation continuation) {
      this.future = future;
      this.continuation = continuation;
   }

   @Override
   public void run() {
      if (this.future.isCancelled()) {
         // The continuation is cancelled with a null cause through the default-argument form of
         // cancel.
         CancellableContinuation.DefaultImpls.cancelDefault(this.continuation, null, 1, null);
      } else {
         try {
            CancellableContinuation continuationLocal = this.continuation;
            ListenableFuture futureLocal = this.future;
            final Result3.Companion companion = Result3.Companion;
            // A failed future surfaces here as an ExecutionException, which the catch below
            // handles.
            final Object obj = ListenableFutureKtx.getCompletedAsResult(futureLocal);
            Object result = Result3.unbox(obj);
            continuationLocal.resumeWith(result);
         } catch (ExecutionException e) {
            CancellableContinuation continuationLocal2 = this.continuation;
            // Unwrapping lets the continuation see the underlying cause rather than the
            // ExecutionException wrapper.
            final Throwable cause = FutureUtils.unwrapException(e);
            final Result3.Companion companion2 = Result3.Companion;
            final Object objResolved = ResultKt.createFailure(cause);
            continuationLocal2.resumeWith(Result3.unbox(objResolved));
         }
      }
   }
}
