/*
 * Checked exception taking a message and, optionally, a cause.
 */
package uz.myid.android.sdk;

public class SdkException extends Exception {

    public SdkException(String message) {
        super(message);
    }

    public SdkException(String message, Throwable cause) {
        super(message, cause);
    }

}
