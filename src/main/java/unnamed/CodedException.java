/*
 * Base for checked exceptions that carry a numeric error code alongside the message and cause.
 */
package unnamed;

public abstract class CodedException extends Exception {
    public final int errorCode;

    public CodedException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

}
