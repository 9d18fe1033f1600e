/*
 * Runs suspend actions one at a time behind a mutex and lets a newer caller take over. Each call
 * records itself as the current mutation before it waits for the mutex. Recording cancels the
 * mutation it displaces, or throws CancellationException if the running mutation outranks it. The
 * finally block clears the record only if it still points at this call, then releases the mutex.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.Job

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

internal class MutationLock {

    private val mutex = createMutex();

    private val currentMutation = AtomicReference<Mutation?>(null);

    suspend fun <R> mutate(
        priority: MutatePriority = MutatePriority.Default,
        action: suspend () -> R,
    ) = ScopeUtils.withScope {
        // The mutation keeps the caller's job so that a later claim can cancel it.
        val mutation = Mutation(priority, coroutineContext[CoroutineJobKey] as Job)

        claim(mutation)
        mutex.lock();
        try {
            action()
        } finally {
            // compareAndSet leaves a newer claimant's record in place; clearing it unconditionally
            // would let a lower-priority caller in without a check.
            currentMutation.compareAndSet(mutation, null);
            mutex.unlock();
        }
    }

    suspend fun <T, R> mutateWith(
        receiver: T,
        priority: MutatePriority,
        action: suspend T.() -> R,
    ) = ScopeUtils.withScope {
        val mutation = Mutation(priority, coroutineContext[CoroutineJobKey] as Job);

        claim(mutation)
        mutex.lock();
        try {
            action(receiver)
        } finally {
            currentMutation.compareAndSet(mutation, null);
            mutex.unlock();
        }
    }

    fun isLocked() = mutex.tryLock();

    // Replaces the running mutation and cancels it, unless it has a higher priority
    private fun claim(mutation: Mutation) {
        var oldMutation: Mutation?

        do {
            oldMutation = currentMutation.get()
            if (oldMutation != null && !mutation.hasPriorityOver(oldMutation)) {
                throw CancellationException("Current mutation had a higher priority")
            }
        } while (currentMutation.compareAndSet(oldMutation, mutation).not());

        oldMutation?.cancel()
    }

    internal fun unlock() = mutex.unlock()

    private class Mutation (val priority: MutatePriority, val job: Job) {
        // Equal priorities count as winning, so when two Default calls arrive in a row, the first
        // is cancelled and the second runs.
        fun hasPriorityOver(other: Mutation) = priority.compareTo(other.priority) >= 0;

        fun cancel() {
            job.cancel(MutationCancellation());
        }
    }
}
