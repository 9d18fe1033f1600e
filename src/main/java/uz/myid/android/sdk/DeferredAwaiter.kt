@file:JvmName("DeferredAwaiter")

package uz.myid.android.sdk

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withTimeoutOrNull

// Waits for all tasks within the timeout; on timeout, returns the results of the tasks that already completed normally.
suspend fun awaitCompleted(
    tasks: Collection<Deferred<*>>,
    timeoutMillis: Long
): List<Any?> {
    // A task that fails before the timeout makes awaitAll throw; after a timeout, failed or
    // cancelled tasks are left out.
    return withTimeoutOrNull(timeoutMillis) {
        tasks.awaitAll()
    } ?: tasks.filter { it.isCompleted && !it.isCancelled }.map { it.getCompleted() }
}
