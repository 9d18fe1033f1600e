/*
 * Carries a success flag and an error; success() stores a null error, error(t) stores the given
 * throwable.
 */
package uz.myid.android.sdk;

public interface OperationResult2 {

    Throwable getError();

    boolean isSuccessful();

    static OperationResult2 success() {
        return new OperationResultImpl(true, null);
    }

    static OperationResult2 error(Throwable error) {
        return new OperationResultImpl(false, error);
    }
}
