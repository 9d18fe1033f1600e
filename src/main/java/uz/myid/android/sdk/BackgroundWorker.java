/*
 * Holds an Android context and a worker name for a background task whose release step does
 * nothing.
 */
package uz.myid.android.sdk;

import android.content.Context;

public final class BackgroundWorker extends BackgroundTask {
    public final Context context;

    public final String workerName;

    public BackgroundWorker(Context context, TaskScheduler scheduler, String workerName) {
        this.context = context;
        this.workerName = workerName;
    }

    @Override
    public final void stop() {
        // Always fails with a NullPointerException.
        ((Object) null).getClass();
        throw null;
    }

    @Override
    public final void release() {
    }
}
