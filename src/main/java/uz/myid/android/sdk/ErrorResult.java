/*
 * Wraps one ErrorKind, whose only value is ERROR, in an immutable result object.
 */
package uz.myid.android.sdk;

public class ErrorResult {
    public final ErrorKind error;
    public ErrorKind getError() {
        return error;
    }
    public ErrorResult(ErrorKind error) {
        this.error = error;
    }

    public enum ErrorKind {
        ERROR
    }
}
