package uz.myid.android.sdk;

/**
 * Thrown when a fling is cancelled.
 */
public final class FlingCancelledException extends BaseCancellationException {
    /**
     * Always uses this fixed message.
     */
    public FlingCancelledException() {
        super("The fling animation was cancelled");
    }
}
