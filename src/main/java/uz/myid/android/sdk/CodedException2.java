/*
 * An AppException that also carries a string code next to its message.
 */
package uz.myid.android.sdk;

public class CodedException2 extends AppException {
    public final String code;

    public CodedException2(String message, String code) {
        super(message);
        this.code = code;
    }
}
