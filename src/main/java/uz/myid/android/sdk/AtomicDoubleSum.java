/*
 * Keeps a running double total as raw bits in an AtomicLong, so add, sum and getAndReset can run
 * from several threads without locks; each update retries compare-and-set until no other thread
 * changed the bits in between.
 */
package uz.myid.android.sdk;

import java.util.concurrent.atomic.AtomicLong;

public final class AtomicDoubleSum implements DoubleAccumulator {
    public final AtomicLong bits = new AtomicLong();
    @Override
    public double getAndReset() {
        long j;
        double longBitsToDouble;
        // Reads the total, then swaps in 0L, the bits of +0.0; if an add lands first, the swap
        // fails and the loop rereads.
        do {
            j = this.bits.get();
            longBitsToDouble = Double.longBitsToDouble(j);
        } while (!this.bits.compareAndSet(j, 0L));
        return longBitsToDouble;
    }

    @Override
    public void add(double delta) {
        long j;
        while (true) {
            j = this.bits.get();
            // The new total is computed from the snapshot j, so a concurrent change makes the swap
            // fail and the sum is redone.
            double longBitsToDouble = Double.longBitsToDouble(j) + delta;
            if (this.bits.compareAndSet(j, Double.doubleToLongBits(longBitsToDouble))) {
                return;
            }
        }
    }

    @Override
    public double sum() {
        return Double.longBitsToDouble(this.bits.get());
    }

    @Override
    public String toString() {
        return Double.toString(sum());
    }
}
