/*
 * Runs submitted commands one at a time, in submission order, on a backing executor. execute
 * queues a wrapper under the lock and starts the chain when nothing is active. scheduleNext then
 * polls the next wrapper into active and passes it on.
 */
package uz.myid.android.sdk;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import kotlin.Unit;

public final class SerialExecutor implements Executor {
    public Runnable active;

    public final Executor executor;

    public final Object lock;

    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    public static void runAndScheduleNext(Runnable command, SerialExecutor serialExecutor) {
        try {
            command.run();
        } finally {
            serialExecutor.scheduleNext();
        }
    }

    public final void scheduleNext() {
        synchronized (this.lock) {
            // An empty queue leaves active null, so the next execute restarts the chain.
            Runnable poll = this.tasks.poll();
            Runnable runnable = poll;
            this.active = poll;
            if (runnable != null) {
                this.executor.execute(runnable);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public void execute(final Runnable command) {
        synchronized (this.lock) {
            // each task starts the next queued one when it finishes
            this.tasks.offer((Runnable) () -> runAndScheduleNext(command, this));
            if (this.active == null) {
                scheduleNext();
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    public SerialExecutor(Executor executor) {
        this.executor = executor;
        this.lock = new Object();
    }
}
