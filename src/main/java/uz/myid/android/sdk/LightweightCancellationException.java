/*
 * Cancellation exception that skips stack capture: fillInStackTrace sets an empty trace and
 * returns itself, which keeps each instance cheap to create.
 */
package uz.myid.android.sdk;

import java.util.concurrent.CancellationException;

public final class LightweightCancellationException extends CancellationException {
    @Override // java.lang.Throwable
    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
