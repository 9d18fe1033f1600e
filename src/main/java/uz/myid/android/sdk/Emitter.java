/*
 * Declares a sink bound to a coroutine context: it can emit values, try an emit with a clause and
 * result, and subscribe a handle.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.CoroutineContext;

public interface Emitter {
    void emit(Object value);

    CoroutineContext getContext();

    boolean tryEmit(Object clause, Object result);

    void subscribe(ScopeBase handle);
}
