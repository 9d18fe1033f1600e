/*
 * Runs suspend blocks one at a time, letting a caller of equal or higher priority cancel the block
 * in progress. The atomic reference tracks the cancellable mutation, and the Mutex makes the next
 * block wait until the cancelled one releases the lock.
 */
package uz.myid.android.sdk

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class PriorityMutex {
    private val currentMutation: AtomicReference<Mutation?> =
        AtomicReference(null)

    private val mutex = Mutex()

    class Mutation(
        private val priority: MutatePriority,
        private val job: Job
    ) {
        // Uses >=, so a newcomer of equal priority also displaces the current one.
        fun hasHigherPriorityThan(other: Mutation): Boolean =
            priority >= other.priority

        fun cancel() = job.cancel()
    }

    /**
     * Runs block only if the mutex is free right now and returns whether it ran, never waiting.
     */
    fun tryLockAndRun(block: () -> Unit): Boolean {
        val acquired = mutex.tryLock()
        if (acquired) {
            try {
                block()
            } finally {
                mutex.unlock()
            }
        }
        return acquired
    }

    private fun tryUpdateMutation(mutation: Mutation) {
        var oldMutation: Mutation?
        do {
            oldMutation = currentMutation.get()

            // The loop retries when another caller swapped in a mutation between the read and the
            // compare-and-set.
            if (oldMutation != null && !mutation.hasHigherPriorityThan(oldMutation)) {
                throw CancellationException("Current mutation had a higher priority")
            }
        } while (!currentMutation.compareAndSet(oldMutation, mutation))

        oldMutation?.cancel() //cancel the existing job
    }

    suspend fun <R> mutateSuspend(
        priority: MutatePriority,
        block: suspend () -> R
    ): R {
        return coroutineScope {
            val mutation = Mutation(priority, coroutineContext[Job]!!)
            tryUpdateMutation(mutation) //cancels the running mutation, if any

            mutex.withLock {
                try {
                    block()
                } finally {
                    // Clears the slot only if it still holds this mutation, so a newer one is not
                    // erased.
                    currentMutation.compareAndSet(mutation, null)
                }
            }
        }
    }
}
