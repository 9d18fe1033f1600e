package uz.myid.android.sdk;

/**
 * Unchecked, so callers need not declare it.
 */
public final class SdkRuntimeException extends RuntimeException {
    public SdkRuntimeException(String str) {
        super(str);
    }

    public SdkRuntimeException(String str, Exception exc) {
        super(str, exc);
    }
}
