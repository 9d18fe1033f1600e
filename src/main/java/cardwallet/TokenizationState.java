package cardwallet;

/**
 * Constants follow the tokenization lifecycle; reordering them changes their ordinal values.
 */
public enum TokenizationState {
    /**
     * Object created, but no tokenization exists for this object
     */
    CREATED,
    /**
     * Tokenization started
     */
    TOKENIZE_STARTED,
    /**
     * Tokenized but not provisioned
     */
    TOKENIZED,
    /**
     * Tokenized and provisioned
     */
    PROVISIONED,
}
