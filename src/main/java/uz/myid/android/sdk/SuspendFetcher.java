/*
 * Single fetch that takes a FloatRect, in suspend style with a Continuation.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public interface SuspendFetcher {
    Object fetch(FloatRect floatRect, Continuation continuation);
}
