/*
 * Error variant of StateWrapper that carries a non-null Throwable and compares equal to any
 * StateWrapper.ErrorState whose error is equal.
 */
package uz.myid.android.sdk;

public final class ErrorWrapper extends StateWrapper.ErrorState {
    private final Throwable error;

    public ErrorWrapper(Throwable th) {
        if (th != null) {
            this.error = th;
        } else {
            ErrorReporter2.fail("Null error");
            // If fail returns, throw null raises NullPointerException, so construction never
            // completes with a null error.
            throw null;
        }
    }

    @Override
    public Throwable getError() {
        return this.error;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Matches any ErrorState implementation, not only ErrorWrapper, so equality rests on the
        // wrapped Throwable alone.
        if (object instanceof StateWrapper.ErrorState) {
            return this.error.equals(((StateWrapper.ErrorState) object).getError());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash depends only on error, which keeps it consistent with equals.
        return this.error.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "ErrorWrapper{error=" + this.error + "}";
    }
}
