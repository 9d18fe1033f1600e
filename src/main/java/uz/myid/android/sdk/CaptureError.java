/*
 * Failure result that pairs a capture request id with its non-null CaptureException and compares
 * by value.
 */
package uz.myid.android.sdk;

public final class CaptureError extends CaptureRequests.Failure {
    public final int requestId;
    public final CaptureException imageCaptureException;

    public CaptureError(int requestId, CaptureException imageCaptureException) {
        this.requestId = requestId;
        // A null exception is reported through ErrorReporter2, and then throw null raises
        // NullPointerException, so the field never holds null.
        if (imageCaptureException == null) {
            ErrorReporter2.fail("Null imageCaptureException");
            throw null;
        }
        this.imageCaptureException = imageCaptureException;
    }

    @Override
    public CaptureException getImageCaptureException() {
        return imageCaptureException;
    }

    @Override
    public int getRequestId() {
        return requestId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality accepts any CaptureRequests.Failure, not only CaptureError, and compares the id
        // and the exception with equals.
        if (o instanceof CaptureRequests.Failure) {
            CaptureRequests.Failure other = (CaptureRequests.Failure) o;
            if (requestId == other.getRequestId()
                    && imageCaptureException.equals(other.getImageCaptureException())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the id with 0xf4243 and multiplies by 1000003 in int arithmetic, where overflow
        // wraps. For example, id 0 gives 1000003 * 1000003, which wraps to -721379959.
        int h = (requestId ^ 0xf4243) * 1000003;
        return imageCaptureException.hashCode() ^ h;
    }

    @Override
    public String toString() {
        return "CaptureError{requestId=" + requestId + ", imageCaptureException=" + imageCaptureException + "}";
    }
}
