package uz.myid.android.sdk;

import java.util.concurrent.atomic.AtomicLong;

public final class LongCounter implements LongCounterBase {
    public final AtomicLong value = new AtomicLong();

    /**
     * The compare-and-set retry keeps concurrent adds from being lost. A sum past Long.MAX_VALUE
     * wraps to negative.
     */
    @Override
    public void add(long j) {
        long j2;
        do {
            j2 = this.value.get();
        } while (!this.value.compareAndSet(j2, j2 + j));
    }

    @Override
    public void reset() {
        this.value.set(0L);
    }

    @Override
    public String toString() {
        return Long.toString(sum());
    }

    @Override
    public long sum() {
        return this.value.get();
    }

    /** Returns the current sum and resets it to zero. */
    @Override
    public long get() {
        long j;
        // Retries if another thread changed the value between the read and the reset.
        do {
            j = this.value.get();
        } while (!this.value.compareAndSet(j, 0L));
        return j;
    }
}
