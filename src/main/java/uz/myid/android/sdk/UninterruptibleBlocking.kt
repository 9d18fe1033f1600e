/*
 * Runs a suspending block to completion on the calling thread, retrying the blocking wait on
 * interruption so an interrupt cannot abandon the result.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

import kotlin.coroutines.ContinuationInterceptor

object UninterruptibleBlocking {
    fun <R> runUninterruptibly(block: suspend CoroutineScope.() -> R): R {
        // Clears any pending interrupt before blocking.
        Thread.interrupted()
        return CoroutineLauncher.runBlocking {
            val interceptor = coroutineContext[ContinuationInterceptor]!!
            val deferred = createCancellable<R>()
            // The outcome, success or failure, is captured by runCatching and delivered to
            // deferred.
            CoroutineLauncher.launch(GlobalCoroutineScope, interceptor, start = CoroutineStartMode.UNDISPATCHED) {
                val outcome = runCatching { block() }
                resumeWith(deferred, outcome)
            }
            // An InterruptedException only restarts the wait.
            while (!deferred.isCompleted()) {
                try {
                    return@runBlocking CoroutineLauncher.runBlocking(interceptor) { deferred.await() }
                } catch (e: InterruptedException) {
                    // Interrupted while blocking; wait again until the result is ready.
                }
            }
            deferred.getCompleted()
        }
    }
}
