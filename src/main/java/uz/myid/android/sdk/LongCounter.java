/*
 * Accumulates a long across threads over one AtomicLong. add applies deltas through a
 * compare-and-set loop, and sum reads the total without clearing it. get reads and zeroes the
 * total in one atomic step, so an add that lands concurrently counts toward either this read or
 * the next one.
 */
package uz.myid.android.sdk;

import java.util.concurrent.atomic.AtomicLong;

public final class LongCounter implements LongCounterBase {
    public final AtomicLong value = new AtomicLong();

    @Override
    public void add(long delta) {
        long current;
        do {
            current = this.value.get();
        } while (!this.value.compareAndSet(current, current + delta));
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
        long current;
        do {
            current = this.value.get();
        } while (!this.value.compareAndSet(current, 0L));
        return current;
    }
}
