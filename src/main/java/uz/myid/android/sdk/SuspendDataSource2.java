/*
 * Declares fetch operations in the shape of compiled Kotlin suspend functions: each takes a
 * Continuation and returns Object.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public interface SuspendDataSource2 {
    public Object fetchAll(Continuation $completion);

    public Object fetchStatus(Continuation $completion);

    public Object fetchFirst(Continuation $completion);

    public Object fetchLatest(Continuation $completion);

    public Object fetchByKey(String key, Continuation $completion);

    public Object fetchCount(Continuation $completion);
}
