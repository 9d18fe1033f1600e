package cardwallet;

import java.util.List;

/**
 * A card's contactless payment session in the payment engine: ContactlessPaymentProcessor picks
 * the one for the active card, starts a transaction on it and hands it each command APDU.
 */
public interface CardSession {
    boolean needsTransactionStart();

    void beginTransaction(TransactionCallback callback, TransactionParams params) throws CryptoException, ProcessingException2, CardStateException, TransactionStateException;

    byte[] processApdu(byte[] commandApdu);

    int getRemainingCount();

    void onDeactivated();

    String getCardReference();

    List<String> getExternalIds();
}
