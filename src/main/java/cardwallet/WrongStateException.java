/*
 * Error carrying ErrorCode.WRONG_STATE with a caller-supplied message.
 */
package cardwallet;

public class WrongStateException extends BaseErrorException {
    public WrongStateException(final String message) {
        super(message, ErrorCode.WRONG_STATE);
    }
}
