package cardwallet;

/**
 * What a CardSession asks and tells during one transaction.
 */
public interface TransactionCallback {
    void onStarted();

    void onAborted(BitOps result);

    boolean approveAmount(double amount, String currency);

    void requestCode(InputCallback callback);

    void onCompleted(BitOps result);
}
