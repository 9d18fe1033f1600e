/*
 * Runs submitted runnables one at a time, in submission order, on the delegate executor. execute
 * wraps each runnable in a Task and queues it, starting it only when nothing is active. When a
 * Task finishes, it polls the next one under the same lock, so lock guards both tasks and
 * activeTask.
 */
package uz.myid.android.sdk;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialExecutor2 implements SerialTaskExecutor {
    public Runnable activeTask;
    public final Executor delegate;
    public final Object lock = new Object();
    public final ArrayDeque<Task> tasks = new ArrayDeque<>();

    public SerialExecutor2(Executor executor) {
        this.delegate = executor;
    }

    @Override
    public boolean hasPendingTasks() {
        boolean z;
        synchronized (this.lock) {
            // The running task has already been polled out of the queue, so this reports only
            // tasks still waiting.
            z = !this.tasks.isEmpty();
        }
        return z;
    }

    @Override
    public void execute(Runnable runnable) {
        synchronized (this.lock) {
            this.tasks.add(new Task(this, runnable));
            if (this.activeTask == null) {
                scheduleNext();
            }
        }
    }

    /**
     * The caller must hold lock; an empty queue leaves activeTask null, so the next execute
     * restarts the chain.
     */
    public void scheduleNext() {
        Runnable next = this.tasks.poll();
        this.activeTask = next;
        if (next != null) {
            this.delegate.execute(next);
        }
    }

    public static class Task implements Runnable {
        public final SerialExecutor2 owner;
        public final Runnable runnable;

        public Task(SerialExecutor2 serialExecutor2, Runnable runnable) {
            this.owner = serialExecutor2;
            this.runnable = runnable;
        }

        @Override
        public void run() {
            try {
                this.runnable.run();
            } finally {
                synchronized (this.owner.lock) {
                    this.owner.scheduleNext();
                }
            }
        }
    }
}
