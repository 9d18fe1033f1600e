/*
 * Pairs a thread with a throwable in final fields, stored exactly as given without null checks.
 */
package uz.myid.android.sdk;

public final class UncaughtExceptionInfo {
    public final Thread thread;
    public final Throwable throwable;

    public UncaughtExceptionInfo(Thread thread, Throwable throwable) {
        this.thread = thread;
        this.throwable = throwable;
    }

    public final Throwable getThrowable() {
        return this.throwable;
    }

    public final Thread getThread() {
        return this.thread;
    }
}
