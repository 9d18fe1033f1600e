/*
 * An SDK exception created from either a message or a wrapped cause.
 */
package uz.myid.android.sdk;

public class SdkException8 extends SdkBaseException {
    public SdkException8(String message) {
        super(message);
    }

    public SdkException8(Throwable t) {
        super(t);
    }
}
