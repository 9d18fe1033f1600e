/*
 * Checked exception that only passes its message to Exception.
 */
package uz.myid.android.sdk;

public final class SdkException4 extends Exception {
    public SdkException4(String message) {
        super(message);
    }
}
