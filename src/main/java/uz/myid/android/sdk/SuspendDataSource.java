/*
 * Kotlin suspend functions as seen from Java. Each takes a Continuation and returns an Object that
 * is either the result or the coroutine suspension marker.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public interface SuspendDataSource {

    Object loadConfig(Continuation p0);

    Object sendRequest(RequestPayload p0, Continuation p1);

    Object refresh(Continuation continuation);

    Object getStatus(Continuation continuation);

    Object clearCache(Continuation continuation);
}
