/*
 * Adapts task runners to java.util.concurrent.Executor: one sends work to a background runner, one
 * to the UI thread, and one runs it inline. Each is one shared static instance.
 */
package uz.myid.android.sdk;

import java.util.concurrent.Executor;

public abstract class ExecutorsKt {
    public static final Executor backgroundExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            ExecutorTasks.executeBackground(command);
        }
    };
    public static final Executor uiExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            ExecutorTasks.executeOnUi(command);
        }
    };
    /**
     * Runs the command on the calling thread before execute returns, so the caller sees its
     * effects at once and any exception reaches the caller.
     */
    public static final Executor directExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    public static Executor getDirectExecutor() {
        return directExecutor;
    }

    public static Executor getBackgroundExecutor() {
        return backgroundExecutor;
    }
}
