/*
 * Carries the details of a failed WorkManager worker: a message, that worker's parameters and the
 * throwable that caused the failure.
 */
package uz.myid.android.sdk;

import androidx.work.WorkerParameters;

public final class WorkerFailureInfo {
    public final Throwable cause;

    public final String message;

    public final WorkerParameters workerParameters;

    public WorkerFailureInfo(String message, WorkerParameters workerParameters, Throwable cause) {
        this.message = message;
        this.workerParameters = workerParameters;
        this.cause = cause;
    }
}
