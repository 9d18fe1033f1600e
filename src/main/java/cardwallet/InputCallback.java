package cardwallet;

/**
 * Takes the code a CardSession asked for (TransactionCallback.requestCode).
 */
public interface InputCallback {
    void submit(Bytes code);
}
