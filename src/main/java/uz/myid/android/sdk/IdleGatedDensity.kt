package uz.myid.android.sdk

/**
 * Density wrapper whose [awaitIdle] suspends on a mutex until [requestCancel]
 * or [requestPause] releases it.
 */
internal class IdleGatedDensity(
    private val densityDelegate: Density
) : Density by densityDelegate, IdleAwaitable {

    private val mutex = createMutex(false)
    private var cancelled = false
    private var paused = false

    override suspend fun awaitIdle(): Boolean {
        if (!cancelled && !paused) {
            // Wait until the gate is released, then hand the lock back
            mutex.lock()
            mutex.unlock()
        }
        // Returns true only after requestCancel; a pause alone yields false.
        return cancelled
    }

    /**
     * Marks the gate as paused and releases any waiter.
     */
    fun requestPause() {
        paused = true
        // The guard stops a repeated release from unlocking an already unlocked mutex.
        if (mutex.isLocked) {
            mutex.unlock()
        }
    }

    /**
     * Locks the mutex and clears both flags.
     */
    suspend fun awaitLockAndReset() {
        // Holding the lock is what makes later awaitIdle calls suspend.
        mutex.lock()
        cancelled = false
        paused = false
    }

    /**
     * Marks the gate as cancelled and unlocks the mutex to allow awaiters to proceed.
     */
    fun requestCancel() {
        cancelled = true
        if (mutex.isLocked) {
            mutex.unlock()
        }
    }
}
