package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

/**
 * Coroutine-style methods. Each returns the result or the suspension marker and resumes through
 * the continuation.
 */
public interface PackRepository {
    Object delete(String id, Continuation continuation);
    Object load(Continuation continuation);
    Object save(String id, SaveAddressParams params, Continuation continuation);
    Object update(SaveAddressParams data, Continuation continuation);
}
