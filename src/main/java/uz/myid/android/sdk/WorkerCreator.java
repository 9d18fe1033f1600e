/*
 * Produces an androidx.work.c for a given Context and WorkerParameters.
 */
package uz.myid.android.sdk;

import android.content.Context;

import androidx.work.WorkerParameters;

public interface WorkerCreator {
    androidx.work.c createWorker(Context context, WorkerParameters workerParameters);
}
