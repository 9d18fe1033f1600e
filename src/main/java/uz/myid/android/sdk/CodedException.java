package uz.myid.android.sdk;

/**
 * errorCode is -1 whenever no code is passed.
 */
public final class CodedException extends RuntimeException {
    public final int errorCode;

    public CodedException(String str) {
        super(str);
        errorCode = -1;
    }

    public CodedException(String str, int code) {
        super(str);
        errorCode = code;
    }

    public CodedException(String str, Exception e) {
        super(str, e);
        errorCode = -1;
    }

    public CodedException(String str, Exception e, int code) {
        super(str, e);
        errorCode = code;
    }
}
