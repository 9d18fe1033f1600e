/*
 * Wraps an AtomicInteger so several threads can count up and down without locks; increment and
 * decrement return the value after the change.
 */
package uz.myid.android.sdk;

import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicCounter {
    public final AtomicInteger counter;

    public AtomicCounter(final int initialValue) {
        this.counter = new AtomicInteger(initialValue);
    }

    public final int decrement() {
        return this.counter.decrementAndGet();
    }

    public final int get() {
        return this.counter.get();
    }

    public final int increment() {
        return this.counter.incrementAndGet();
    }
}
