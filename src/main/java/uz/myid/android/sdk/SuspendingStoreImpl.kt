/*
 * Implements SuspendingStore with a counter, a lock and a collector created once and handed out by
 * getState. awaitReady and close increment and decrement the same counter and return its new
 * value, while collectWith holds the lock for the whole block.
 */
package uz.myid.android.sdk

class SuspendingStoreImpl(val name: String) : SuspendingStore {
    val counter: Counter
    val lock: Lock2
    val collector: SuspendCollector

    init {
        this.counter = Counter(0);
        this.lock = Lock3();
        // Emits nothing
        this.collector = suspendCollector { };
    }

    override suspend fun awaitReady(): Int {
        return counter.incrementAndGet();
    }

    override suspend fun <T> collectWith(block: suspend () -> T): T {
        // The finally block releases the lock even when block throws, so a failure cannot leave it
        // held.
        lock.lock(null)
        try {
            return block()
        } finally {
            lock.unlock(null)
        }
    }

    override fun getState(): SuspendCollector {
        return collector;
    }

    // Runs the block whether or not the lock was free and releases it only if it was acquired here
    override suspend fun <T> runWithScope(block: suspend (Boolean) -> T): T {
        val locked: Boolean = lock.tryLock(null);
        try {
            return block(locked)
        } finally {
            if (locked) {
                lock.unlock(null)
            }
        }
    }

    override suspend fun close(): Int {
        return counter.decrementAndGet();
    }
}
