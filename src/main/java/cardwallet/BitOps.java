package cardwallet;

import com.quatalin.hce.dao.CompletedTransactionOutcome;

/**
 * Result of a transaction on a CardSession.
 */
public interface BitOps {
    Value getAmount();

    Value getCurrencyCode();

    CompletedTransactionOutcome getResult();

    String getTransactionId();

    /**
     * A numeric data element of the transaction, as its digits.
     */
    interface Value {
        String getStringValue();
    }
}
