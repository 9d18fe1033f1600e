/*
 * Runs actions while holding a lock shared by every executor built with the same name, optionally
 * telling a tracker when each run begins and ends. Different names get separate locks.
 */
package uz.myid.android.sdk

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class KeyedLockExecutor(name: String, trackLocks: Boolean) {
    /**
     * Locks live in the companion map, so two instances with equal names block each other.
     */
    private val lock = lockFor(name)
    private val tracker = if (trackLocks) createTracker(name) else null

    // Only failures of the tracker go to onError; failures of action propagate.
    fun <T> runLocked(action: () -> T, onError: (Throwable) -> Nothing): T {
        return lock.withLock {
            try {
                tracker?.begin()
            } catch (t: Throwable) {
                // onError returns Nothing, so a failed begin leaves the block before action runs,
                // and end is not called for that attempt.
                onError(t)
            }
            try {
                action()
            } finally {
                tracker?.end()
            }
        }
    }

    companion object {
        /**
         * Entries are only ever added, never removed, and the map is read only under
         * synchronized(this).
         */
        private val locksByName = mutableMapOf<String, ReentrantLock>()

        private fun lockFor(name: String): ReentrantLock {
            return synchronized(this) {
                locksByName.getOrPut(name) { ReentrantLock() }
            }
        }

        private fun createTracker(name: String): LockTracker {
            return LockTracker(name)
        }
    }
}
