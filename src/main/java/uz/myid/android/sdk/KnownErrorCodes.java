/*
 * Tells whether a numeric code is one of three fixed error codes: -32097, -32098 or -32099.
 */
package uz.myid.android.sdk;

public abstract class KnownErrorCodes {
    public static final boolean isErrorCode(int code) {
        return isCoreErrorCode(code);
    }

    public static final boolean isCoreErrorCode(int code) {
        return code == -32098 || code == -32099 || code == -32097;
    }
}
