package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

/**
 * Pairs a suspending fetch with a DataFlow that callers read separately.
 */
public interface AsyncSource {

    /**
     * Suspending fetch; the result is delivered through the continuation.
     */
    Object fetchData(Continuation continuation);

    DataFlow getDataSource();
}
