/*
 * Exception type for codec errors, carrying only a message.
 */
package uz.myid.android.sdk;

public class CodecException extends SdkException {
    public CodecException(String message) {
        super(message);
    }
}
