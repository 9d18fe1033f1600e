package uz.myid.android.sdk;

/**
 * Checked exception that keeps its message in a public final field and returns that field from
 * getMessage.
 */
public final class SdkException7 extends Exception {
    public final String message;

    public SdkException7(String message) {
        super(message);
        this.message = message;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
