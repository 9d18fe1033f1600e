/*
 * Provides a one-shot completion signal with listeners. The state starts as null and changes
 * exactly once, to true for success or to false for failure with an optional Throwable, and later
 * completion calls are ignored. Listeners added before completion are queued and run, under the
 * lock, by the completion call that wins. Listeners added afterwards run at once on the caller's
 * thread. await blocks on a latch driven by a listener, and allOf merges many futures into one.
 * SUCCESS and FAILURE are shared instances that are already complete.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class SimpleFuture {
    public static final SimpleFuture SUCCESS = new SimpleFuture().setSuccess();
    public static final SimpleFuture FAILURE = new SimpleFuture().setFailed();
    /**
     * null means pending, true means succeeded and false means failed. Every read and write
     * happens under lock.
     */
    public Boolean completed = null;
    public final List listeners = new ArrayList();
    public final Object lock = new Object();
    public Throwable failure = null;

    public static SimpleFuture success() {
        return SUCCESS;
    }

    public static SimpleFuture failure() {
        return FAILURE;
    }

    public static SimpleFuture failed(Throwable error) {
        // A new instance is made on each call because it carries a specific error.
        return new SimpleFuture().setException(error);
    }

    /**
     * Returns either on completion or on timeout without saying which, so the caller must check
     * isDone. If interrupted, it restores the thread's interrupt flag and returns early.
     */
    public SimpleFuture await(long timeout, TimeUnit timeUnit) {
        if (isDone()) {
            return this;
        }
        final CountDownLatch latch = new CountDownLatch(1);
        // If the future completes between the isDone check and this call, the listener runs at
        // once and await does not block.
        addListener(new Runnable() {
            @Override
            public final void run() {
                latch.countDown();
            }
        });
        try {
            latch.await(timeout, timeUnit);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return this;
    }

    public boolean isDone() {
        boolean done;
        synchronized (this.lock) {
            done = this.completed != null;
        }
        return done;
    }

    public boolean isSuccess() {
        boolean succeeded;
        synchronized (this.lock) {
            Boolean outcome = this.completed;
            // Returns false both while pending and after failure.
            succeeded = outcome != null && outcome.booleanValue();
        }
        return succeeded;
    }

    public Throwable getException() {
        Throwable error;
        synchronized (this.lock) {
            // Returns null while pending, after success, and after setFailed.
            error = this.failure;
        }
        return error;
    }

    public SimpleFuture setSuccess() {
        synchronized (this.lock) {
            if (this.completed == null) {
                // Listeners run on the completing thread while it holds the lock, so a slow
                // listener holds up every other caller of this future.
                this.completed = true;
                Iterator it = this.listeners.iterator();
                while (it.hasNext()) {
                    ((Runnable) it.next()).run();
                }
            }
        }
        return this;
    }

    public SimpleFuture setFailed() {
        // Marks the future as failed with no Throwable attached.
        return complete(null);
    }

    public SimpleFuture setException(Throwable exception) {
        return complete(exception);
    }

    public SimpleFuture addListener(Runnable listener) {
        boolean alreadyCompleted;
        synchronized (this.lock) {
            if (this.completed != null) {
                alreadyCompleted = true;
            } else {
                this.listeners.add(listener);
                alreadyCompleted = false;
            }
        }
        // Already completed listeners run outside the lock
        if (alreadyCompleted) {
            listener.run();
        }
        return this;
    }

    public final SimpleFuture complete(Throwable exception) {
        synchronized (this.lock) {
            if (this.completed == null) {
                this.completed = false;
                this.failure = exception;
                Iterator it = this.listeners.iterator();
                while (it.hasNext()) {
                    ((Runnable) it.next()).run();
                }
            }
        }
        return this;
    }

    /**
     * An empty collection returns the shared SUCCESS. Otherwise, a counter set to the collection's
     * size is decremented by each future's listener, and the listener that brings it to zero
     * completes the result. If the same future appears twice, it is counted twice.
     */
    public static SimpleFuture allOf(Collection futures) {
        if (futures.isEmpty()) {
            return success();
        }
        final SimpleFuture result = new SimpleFuture();
        final AtomicInteger remaining = new AtomicInteger(futures.size());
        final AtomicBoolean anyFailed = new AtomicBoolean();
        final AtomicReference<Throwable> firstError = new AtomicReference<>();
        Iterator it = futures.iterator();
        while (it.hasNext()) {
            final SimpleFuture future = (SimpleFuture) it.next();
            future.addListener(new Runnable() {
                @Override
                public final void run() {
                    // The error kept is the first to arrive in completion order. For example, if B
                    // fails with E1 and then C fails with E2, the result fails with E1. If the
                    // failures carry no Throwable, the result fails with null. A listener can run
                    // inside addListener, so the result may already be complete when allOf
                    // returns.
                    if (!future.isSuccess()) {
                        anyFailed.set(true);
                        Throwable throwable = future.getException();
                        if (throwable != null) {
                            firstError.compareAndSet(null, throwable);
                        }
                    }
                    if (remaining.decrementAndGet() == 0) {
                        if (anyFailed.get()) {
                            result.complete(firstError.get());
                        } else {
                            result.setSuccess();
                        }
                    }
                }
            });
        }
        return result;
    }
}
