/*
 * Checked exception that carries a numeric error code alongside its message and cause.
 */
package uz.myid.android.sdk;

public class ErrorCodeException extends Exception {
    public final int errorCode;

    public ErrorCodeException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
