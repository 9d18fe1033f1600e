/*
 * Runs a callable producing a TaskResult, either at once in the constructor or on a shared thread
 * pool, stores that result once, and reports it to success or failure listeners on the main
 * thread. setResult accepts a single result and posts notification through mainHandler; listeners
 * added after the result exists are also called right away for a matching outcome. Listener sets
 * and notification are guarded by this object's lock, while result is volatile because a worker
 * thread writes it and the main thread reads it.
 */
package uz.myid.android.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class ResultTask {
    /**
     * Shared cached pool that runs every task not created with runNow.
     */
    public static Executor EXECUTOR = Executors.newCachedThreadPool();
    public final Set<ResultListener<Throwable>> failureListeners;
    public final Handler mainHandler;

    public volatile TaskResult result;
    public final Set<ResultListener<Object>> successListeners;

    public class TaskFuture extends FutureTask<TaskResult> {
        public TaskFuture(Callable<TaskResult> callable) {
            super(callable);
        }

        @Override
        public void done() {
            // A cancelled future reports nothing; otherwise the callable's result, or an
            // interruption or execution failure wrapped in a TaskResult, is stored.
            if (!isCancelled()) {
                try {
                    ResultTask.this.setResult(get());
                } catch (InterruptedException | ExecutionException e) {
                    ResultTask.this.setResult(new TaskResult(e));
                }
            }
        }
    }

    public synchronized ResultTask addFailureListener(ResultListener<Throwable> resultListener) {
        // A listener added after a failure is called with the stored exception at once and is
        // still kept in the set.
        TaskResult taskResult = this.result;
        if (taskResult != null && taskResult.getException() != null) {
            resultListener.onResult(taskResult.getException());
        }
        this.failureListeners.add(resultListener);
        return this;
    }

    public synchronized ResultTask addSuccessListener(ResultListener<Object> resultListener) {
        TaskResult taskResult = this.result;
        if (taskResult != null && taskResult.getValue() != null) {
            resultListener.onResult(taskResult.getValue());
        }
        this.successListeners.add(resultListener);
        return this;
    }

    public final synchronized void notifyFailure(Throwable error) {
        // Listeners are copied first so that one removing itself during its callback does not
        // disturb the loop.
        ArrayList arrayList = new ArrayList(this.failureListeners);
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((ResultListener) it.next()).onResult(error);
            }
        } else {
            // With no failure listener, the error is only logged.
            Log2.logError("Lottie encountered an error but no failure listener was added:", error);
        }
    }

    public final void notifyResult() {
        this.mainHandler.post(() -> {
            TaskResult taskResult = this.result;
            if (taskResult == null) {
                return;
            }
            // A non-null value means success; otherwise the stored exception is reported as a
            // failure.
            if (taskResult.getValue() != null) {
                notifySuccess(taskResult.getValue());
            } else {
                notifyFailure(taskResult.getException());
            }
        });
    }

    public final synchronized void notifySuccess(Object value) {
        Iterator it = new ArrayList(this.successListeners).iterator();
        while (it.hasNext()) {
            ((ResultListener) it.next()).onResult(value);
        }
    }

    public synchronized ResultTask removeFailureListener(ResultListener resultListener) {
        this.failureListeners.remove(resultListener);
        return this;
    }

    public synchronized ResultTask removeSuccessListener(ResultListener resultListener) {
        this.successListeners.remove(resultListener);
        return this;
    }

    public ResultTask(Callable<TaskResult> callable) {
        this(callable, false);
    }

    public ResultTask(Callable<TaskResult> callable, boolean runNow) {
        // Linked sets notify listeners in the order they were added and keep a listener added
        // twice only once.
        this.successListeners = new LinkedHashSet(1);
        this.failureListeners = new LinkedHashSet(1);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.result = null;
        // With runNow the callable runs on the calling thread and any throwable, even an Error,
        // becomes a failed result; notification still goes through the main thread.
        if (runNow) {
            try {
                setResult(callable.call());
                return;
            } catch (Throwable error) {
                setResult(new TaskResult(error));
                return;
            }
        }
        EXECUTOR.execute(new TaskFuture(callable));
    }

    public final void setResult(TaskResult taskResult) {
        // A second result fails through StateFailer.fail and leaves the first one in place.
        if (this.result == null) {
            this.result = taskResult;
            notifyResult();
        } else {
            unnamed.StateFailer.fail("A task may only be set once.");
        }
    }
}
