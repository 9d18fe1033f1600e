/*
 * Handles a string together with a Kotlin Continuation and returns an untyped Object.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public interface SuspendStringHandler {
    Object handle(String data, Continuation continuation);
}
