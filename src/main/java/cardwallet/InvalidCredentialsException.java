/*
 * Error raised with code INVALID_REMOTE_PAYMENT_CREDENTIALS and a caller-supplied message.
 */
package cardwallet;

public class InvalidCredentialsException extends ActionBase {
    public InvalidCredentialsException(final String message) {
        super(message, ErrorCode.INVALID_REMOTE_PAYMENT_CREDENTIALS);
    }
}
