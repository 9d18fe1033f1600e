/*
 * ResultReceiver that completes a Play services task with a null result on the first callback,
 * ignoring the result code and bundle.
 */
package uz.myid.android.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultReceiver extends ResultReceiver {
    public final TaskCompletionSource taskSource;

    public TaskResultReceiver(ResultHost host, Handler handler, TaskCompletionSource taskCompletionSource) {
        // The handler chooses the thread on which onReceiveResult runs.
        super(handler);
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void onReceiveResult(int i, Bundle bundle) {
        // trySetResult returns false instead of throwing when the task is already complete, so
        // repeated callbacks leave the first result in place.
        this.taskSource.trySetResult(null);
    }
}
