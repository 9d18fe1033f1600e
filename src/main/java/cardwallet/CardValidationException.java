/*
 * Represents a failed card validation and always carries the CH_VALIDATION_ERROR code.
 */
package cardwallet;

/**
 * Builds the exception from a message alone, so callers cannot choose a different error code.
 */
public class CardValidationException extends HceException {
    public CardValidationException(String message) {
        super(message, ErrorCode.CH_VALIDATION_ERROR);
    }
}
