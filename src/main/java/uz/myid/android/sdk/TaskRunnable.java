/*
 * Runnable base that runs the subclass's execute and passes any Exception it throws to an optional
 * TaskCompletionSource as a failure.
 */
package uz.myid.android.sdk;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskRunnable implements Runnable {
    public final TaskCompletionSource taskSource;

    public abstract void execute();

    public TaskRunnable() {
        // With no source, setFailure has nowhere to send a failure and ignores it.
        this.taskSource = null;
    }

    public TaskRunnable(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    public final TaskCompletionSource getTaskSource() {
        return this.taskSource;
    }

    public final void setFailure(Exception e) {
        TaskCompletionSource taskCompletionSource = this.taskSource;
        if (taskCompletionSource != null) {
            // trySetException leaves a task that is already complete unchanged instead of
            // throwing.
            taskCompletionSource.trySetException(e);
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            setFailure(e);
        }
    }
}
