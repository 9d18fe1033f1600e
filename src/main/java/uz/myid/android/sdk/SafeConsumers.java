/*
 * Passes a WorkerFailureInfo to a consumer and logs any Throwable it throws under the given string
 * instead of rethrowing it.
 */
package uz.myid.android.sdk;

public abstract class SafeConsumers {
    public static final void acceptSafely(Consumer3<WorkerFailureInfo> consumer3, WorkerFailureInfo workerFailureInfo, String str) {
        try {
            consumer3.accept(workerFailureInfo);
        } catch (Throwable th) {
            Logs.get().error(str, "Exception handler threw an exception", th);
        }
    }
}
