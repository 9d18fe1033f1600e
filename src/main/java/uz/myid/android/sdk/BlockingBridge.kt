/*
 * Runs a plain synchronous block from coroutine code. runInContext passes the block to us2.g with
 * the requested context, then forwards the receiver's coroutine context into runBlocking.
 * runBlocking delegates to runBlockingInternal, which calls m8p's A with a3d.m of that context
 * before the block and x after it.
 */
package uz.myid.android.sdk

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object BlockingBridge {
    suspend fun <T> runInContext(context: CoroutineContext = EmptyCoroutineContext, block: () -> T): T {
        // this.coroutineContext is taken from the receiver that us2.g gives the lambda, not from
        // the context argument itself.
        return us2.g(context) { runBlocking(this.coroutineContext, block) }
    }

    fun <T> runBlocking(context: CoroutineContext, block: () -> T): T {
        return runBlockingInternal(context, block)
    }

    // Runs the block on the calling thread; an interrupt caused by the context's cancellation
    // is reported as a CancellationException.
    fun <T> runBlockingInternal(context: CoroutineContext, block: () -> T): T {
        try {
            val eventLoop = m8p()
            val newContext = a3d.m(context)
            eventLoop.A(newContext)

            try {
                return block()
            } finally {
                // Being in finally, x still runs when the block throws, before any
                // InterruptedException reaches the outer catch.
                eventLoop.x()
            }
        } catch (e: InterruptedException) {
            throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
        }
    }
}
