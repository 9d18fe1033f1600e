/*
 * Checked exception carrying a message and, optionally, an underlying cause.
 */
package uz.myid.android.sdk;

public class SdkException5 extends Exception {
    public SdkException5(String message) {
        super(message);
    }


    public SdkException5(String message, Throwable e) {
        super(message,e);
    }
}
