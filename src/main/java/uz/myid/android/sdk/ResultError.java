/*
 * Pairs a Throwable with an int, which is passed to BaseIntHolder together with null.
 */
package uz.myid.android.sdk;

public final class ResultError extends BaseIntHolder {

    public final Throwable throwable;

    public ResultError(Throwable th2, int i10) {
        super(i10, null);
        this.throwable = th2;
    }

    public final Throwable getThrowable() {
        return this.throwable;
    }
}
