/*
 * CancellationException that carries a message and a timeout in milliseconds; toString shows both.
 */
package uz.myid.android.sdk;

import java.util.concurrent.CancellationException;

public final class TimeoutCancellation extends CancellationException {
    public final String message;
    public final int timeoutMillis;

    public TimeoutCancellation(String message, int timeoutMillis) {
        super(message);
        this.message = message;
        this.timeoutMillis = timeoutMillis;
    }

    @Override // java.util.concurrent.CancellationException, java.lang.Throwable
    public TimeoutCancellation fillInStackTrace() {
        return this;
    }

    public final int getTimeoutMillis() {
        return this.timeoutMillis;
    }

    @Override // java.lang.Throwable
    public String getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        return "TimeoutCancellationException(" + getMessage() + ", " + this.timeoutMillis + ")";
    }
}
