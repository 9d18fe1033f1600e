/*
 * Unchecked exception that carries an integer errorCode beside the message and optional cause; the
 * constructors without a code store -1.
 */
package uz.myid.android.sdk;

public final class CodedException extends RuntimeException {
    /**
     * Final, so the code chosen at construction stays fixed.
     */
    public final int errorCode;

    public CodedException(String message) {
        super(message);
        errorCode = -1;
    }

    public CodedException(String message, int code) {
        super(message);
        errorCode = code;
    }

    public CodedException(String message, Exception e) {
        super(message, e);
        errorCode = -1;
    }

    public CodedException(String message, Exception e, int code) {
        super(message, e);
        errorCode = code;
    }
}
