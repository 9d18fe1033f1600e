/*
 * Carries a message with the fixed INVALID_CONTACTLESS_CREDENTIALS error code through the
 * ActionBase parent.
 */
package cardwallet;

public class InvalidCredentialsException2 extends ActionBase {
    public InvalidCredentialsException2(String message) {
        super(message, ErrorCode.INVALID_CONTACTLESS_CREDENTIALS);
    }
}
