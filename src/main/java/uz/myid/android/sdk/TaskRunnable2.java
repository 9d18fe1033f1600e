/*
 * Runnable that runs the subclass's execute and, if that throws an Exception, fails the optional
 * TaskCompletionSource with it. trySetException leaves an already completed source unchanged. With
 * no source, the exception is dropped.
 */
package uz.myid.android.sdk;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskRunnable2 implements Runnable {
    public final TaskCompletionSource<?> completionSource;

    public TaskRunnable2() {
        this.completionSource = null;
    }

    public TaskRunnable2(final TaskCompletionSource<?> completionSource) {
        this.completionSource = completionSource;
    }

    public abstract void execute();

    public final TaskCompletionSource<?> getCompletionSource() {
        return this.completionSource;
    }

    public final void setException(final Exception exception) {
        final TaskCompletionSource<?> completionSource = this.completionSource;
        if (completionSource != null)
            completionSource.trySetException(exception);
    }

    @Override
    public final void run() {
        // Only Exception is caught; Errors propagate out of run untouched.
        try {
            this.execute();
        } catch (final Exception exception) {
            this.setException(exception);
        }
    }
}
