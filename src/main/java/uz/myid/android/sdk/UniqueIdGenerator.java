/*
 * Produces int ids by adding a shared counter, incremented atomically, to the current time in
 * milliseconds truncated to int.
 */
package uz.myid.android.sdk;

import java.util.concurrent.atomic.AtomicInteger;

public final class UniqueIdGenerator {
    public static final UniqueIdGenerator INSTANCE = new UniqueIdGenerator();
    public static final AtomicInteger counter = new AtomicInteger();

    public final int nextId() {
        // The counter makes two calls in the same millisecond give different sums.
        return (int) System.currentTimeMillis() + counter.incrementAndGet();
    }
}
