/*
 * Single-method contract that takes a Kotlin Continuation and returns an untyped result.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public interface SuspendableAction {
    Object runSuspending(Continuation continuation);
}
