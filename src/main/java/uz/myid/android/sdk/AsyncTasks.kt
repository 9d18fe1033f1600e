package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Runs [callable] on [executor] and exposes the result as a [ListenableFuture].
 * Cancelling the future sets a flag checked cooperatively before the call runs.
 */
fun <T : Any> executeAsync(
    executor: Executor,
    sync: String?,
    callable: () -> T?
): ListenableFuture<T?> =
    Futures.getFuture<T?> { completer ->
        executeCancellable(executor, sync, callable, completer)
    }

/**
 * Launches [block] in a scope built from [context] and exposes the result as a
 * [ListenableFuture]. Cancelling the future cancels the [Job] of [context], if any.
 */
fun <T : Any> runCoroutine(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> T?
): ListenableFuture<T?> =
    Futures.getFuture<T?> { completer ->
        runSuspending(context, start, block, completer)
    }

private fun cancelFlag(flag: AtomicBoolean) {
    flag.set(true)
}

private fun <T : Any> runUnlessCancelled(
    cancelled: AtomicBoolean,
    completer: Futures.Completer<T?>,
    callable: () -> T?
) {
    // Only a cancel seen before this check skips the work; once started, callable runs to
    // completion.
    if (cancelled.get()) return
    try {
        completer.set(callable())
    } catch (t: Throwable) {
        // Any Throwable fails the future instead of escaping onto the executor thread.
        completer.setException(t)
    }
}

private fun <T : Any> executeCancellable(
    executor: Executor,
    sync: String?,
    callable: () -> T?,
    completer: Futures.Completer<T?>
): String? {
    val cancelled = AtomicBoolean(false)
    // Registered before execute so a cancel arriving before the task starts still sets the flag;
    // the flag is set on the cancelling thread.
    completer.addCancellationListener({ cancelFlag(cancelled) }, DirectExecutor.INSTANCE)
    executor.execute { runUnlessCancelled(cancelled, completer, callable) }
    return sync
}

private fun cancelJob(job: Job?) {
    job?.cancel()
}

private fun <T : Any> runSuspending(
    context: CoroutineContext,
    start: CoroutineStart,
    block: suspend CoroutineScope.() -> T?,
    completer: Futures.Completer<T?>
): Job {
    val parentJob = context[Job]
    // With no Job in context, parentJob is null and cancelling the future cancels nothing here.
    completer.addCancellationListener({ cancelJob(parentJob) }, DirectExecutor.INSTANCE)
    val workScope = ScopeUtils.create(context)
    return workScope.launch(start = start) {
        try {
            completer.set(block())
        } catch (e: CancellationException) {
            completer.setCancelled()
        } catch (t: Throwable) {
            completer.setException(t)
        }
    }
}
