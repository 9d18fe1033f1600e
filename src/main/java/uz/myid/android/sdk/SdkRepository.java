/*
 * Declares a repository whose five fetch, submit and update calls take a trailing Continuation and
 * return Object, the Java shape of Kotlin suspend functions; clearCache and getPendingIds are
 * plain synchronous calls.
 */
package uz.myid.android.sdk;

import java.util.HashSet;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface SdkRepository {

    Object fetchConfig(Continuation continuation);

    Object fetchSessionState(Continuation continuation);

    Object submitBatch(String userId, String sessionId, List requests, Continuation continuation);

    Object submitRequest(SessionRequest request, String userId, Continuation continuation);

    Object updateRequest(SessionRequest request, SessionRequest updates, Continuation continuation);

    void clearCache(String userId);
    HashSet getPendingIds();
}
