/*
 * Declares a loader: load takes a Continuation, plus release and size.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public interface ResourceLoader {
    Object load(Continuation continuation);

    void release();

    int size();
}
