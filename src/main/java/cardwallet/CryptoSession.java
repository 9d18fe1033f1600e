/*
 * Contract for creating, loading and using session keys and for authenticating transaction values,
 * with every operation keyed by whether the transaction is contactless or a remote payment.
 */
package cardwallet;

public interface CryptoSession {
    SessionKeys createSessionKeys(final CryptoSession.TransactionType type);

    SessionKeys loadSessionKeys(final CryptoSession.TransactionType type);

    boolean isAvailable(final CryptoSession.TransactionType type);

    boolean authenticate(final TransactionValue transactionValue, final CryptoSession.TransactionType type);

    byte[] encodeRequest(final CryptoSession.TransactionType type);

    SessionKeys getSessionKeys();

    enum TransactionType {
        CONTACTLESS,
        REMOTE_PAYMENT
    }
}
