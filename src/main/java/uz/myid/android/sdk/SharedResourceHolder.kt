/*
 * Serializes suspend calls through an AtomicReference that holds the latest JobHolder, which pairs
 * a job with a value built from the caller's scope. create5 makes an empty reference.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

import java.util.concurrent.atomic.AtomicReference

internal object SharedResourceHolder {
    class JobHolder(val job: Job, val value: Any?)

    fun AtomicReference<JobHolder?>.currentValue(): Any? = get()?.value

    // Publishes a new holder, waits for the previous holder's job, then runs the block and clears the holder again.
    suspend fun AtomicReference<JobHolder?>.runCoalesced(context: (CoroutineScope) -> Any?, block: suspend (Any?) -> Any?) : Any? {
        return coroutineScope {
            val scope = this
            val nextInstance = JobHolder(Awaiter.createJob(scope.coroutineContext), context(scope))
            // getAndSet publishes this call before it waits, so each caller waits only on the
            // holder it replaced, and calls line up in the order they swapped in.
            getAndSet(nextInstance)?.job?.let { Awaiter.awaitJob(it) }

            return@coroutineScope try {
                block(nextInstance.value)
            } finally {
                // Clears only if no newer holder has replaced this one, so a successor's holder
                // stays published.
                compareAndSet(nextInstance, null)
            }
        }
    }

    fun create5(): AtomicReference<JobHolder?> = AtomicReference<JobHolder?>(null).wrap()

    fun AtomicReference<JobHolder?>.wrap(): AtomicReference<JobHolder?> = this
}
