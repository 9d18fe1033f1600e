/*
 * Counts outstanding blocks under the instance lock. tryBlock adds one unless the blocked flag is
 * set, and each unblock removes one, so every unblock must follow a successful tryBlock.
 */
package uz.myid.android.sdk;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BlockingLatch {
    public final Function0 callback;
    public final AtomicInteger blockCount = new AtomicInteger(0);
    public final AtomicBoolean blocked = new AtomicBoolean(false);

    public BlockingLatch(Function0 callback) {
        this.callback = callback;
    }

    /**
     * Returns false without counting when isBlocked is true; otherwise it increments blockCount
     * and returns true. The check and the increment share the lock, so an unblock cannot run
     * between them.
     */
    public final boolean tryBlock() {
        synchronized (this) {
            if (isBlocked()) {
                return false;
            }
            this.blockCount.incrementAndGet();
            return true;
        }
    }

    public final void unblock() {
        synchronized (this) {
            // Throws once the count drops below zero. For example, one tryBlock followed by two
            // unblock calls takes the count from 1 to 0 to -1. The decrement has already happened
            // when the exception is thrown, so the count stays at -1.
            if (this.blockCount.decrementAndGet() < 0) {
                throw new IllegalStateException("Unbalanced call to unblock() detected.");
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    public final boolean isBlocked() {
        return this.blocked.get();
    }
}
