package uz.myid.android.sdk;

public interface ReleasableSource extends BaseSource {

    /** Returns a future that is already completed with null. */
    default ResultFuture emptyResult(int i, int i2) {
        // Both arguments are ignored.
        return FutureUtils2.immediateFuture((Object) null);
    }

    /**
     * Releases the source.
     */
    void release();
}
