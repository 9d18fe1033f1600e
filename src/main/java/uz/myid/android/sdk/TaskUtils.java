/*
 * Races two Play services tasks. The returned task takes the result or exception of whichever task
 * completes first. It is cancelled only after both tasks were cancelled. Continuations run inline
 * on the thread that completes each task.
 */
package uz.myid.android.sdk;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TaskUtils {
    /**
     * Runs each runnable synchronously on the calling thread and never hands it to another thread.
     */
    public static final Executor directExecutor = new Executor() {
        @Override
        public final void execute(Runnable runnable) {
            runnable.run();
        }
    };

    public static Task firstCompleted(Task task, Task task2) {
        final CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        // Tied to the token, so cancelling the source cancels the returned task if nothing set it
        // first.
        final TaskCompletionSource taskCompletionSource = new TaskCompletionSource(cancellationTokenSource.getToken());
        final AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        Continuation continuation = new Continuation() {
            @Override
            public final Object then(Task task3) {
                // trySet calls ignore any later completion, so the first outcome wins. A task that
                // neither succeeded nor failed was cancelled: the first cancellation only sets the
                // flag, and getAndSet returns true on the second.
                if (task3.isSuccessful()) {
                    taskCompletionSource.trySetResult(task3.getResult());
                } else if (task3.getException() != null) {
                    taskCompletionSource.trySetException(task3.getException());
                } else if (atomicBoolean.getAndSet(true)) {
                    // Both tasks were cancelled
                    cancellationTokenSource.cancel();
                }
                // The value is discarded; it only satisfies the Continuation contract.
                return Tasks.forResult(null);
            }
        };
        Executor executor = directExecutor;
        task.continueWithTask(executor, continuation);
        task2.continueWithTask(executor, continuation);
        return taskCompletionSource.getTask();
    }
}
