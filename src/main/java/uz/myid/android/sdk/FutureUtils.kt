package uz.myid.android.sdk

import kotlinx.coroutines.cancel

import java.util.concurrent.ExecutionException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
Returns the cause of the specified [ExecutionException].
 */
internal fun ExecutionException.unwrapException(): Throwable = cause!!

/**
Waits for completion of the specified [ListenableFuture] without blocking a thread
and returns resulting value or throws exception.

This suspending function is cancellable.
If the [Job] of the current coroutine is cancelled while this suspending function
is waiting, this function stops waiting for the future, cancels it and immediately resumes
with [CancellationException][kotlinx.coroutines.CancellationException].
 */
public suspend fun <T> ListenableFuture<T>.await(): T {
	// Try to avoid turning into a continuation for completed and failed futures
	try {
		// A done future is read at once without suspending, and the read does not block.
		if (isDone) return FutureAccess.getUninterruptibly(this)
	} catch (e: ExecutionException) {
		// Callers get the original failure, not the ExecutionException wrapper; a null cause
		// raises NullPointerException.
		throw e.unwrapException()
	}
	// Slow path with turning to suspending cancellable continuation
	return suspendCancellableCoroutine { continuation ->
		this.addListener(FutureResumer(this, continuation), SameThreadExecutor.INSTANCE)
		// cancel(false) does not interrupt a task that is already running.
		continuation.invokeOnCancellation { cancel(false) }
	}
}
