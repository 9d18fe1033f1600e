/*
 * Unchecked exception carrying a message, and optionally the exception that caused it.
 */
package uz.myid.android.sdk;

public final class SdkRuntimeException extends RuntimeException {
    public SdkRuntimeException(String message) {
        super(message);
    }

    public SdkRuntimeException(String message, Exception cause) {
        super(message, cause);
    }
}
