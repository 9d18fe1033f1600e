package uz.myid.android.sdk;

public final class SdkException7 extends Exception {
    /**
     * Keeps the constructor argument so getMessage returns exactly that string.
     */
    public final String message;

    public SdkException7(String str) {
        super(str);
        this.message = str;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
