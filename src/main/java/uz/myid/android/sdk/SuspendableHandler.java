/*
 * Single-method handler that takes a payload and a Kotlin Continuation and returns an Object.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public interface SuspendableHandler extends SuspendBase {

    Object handle(Object payload, Continuation next);
}
