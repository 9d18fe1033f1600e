/*
 * Four suspending lifecycle operations, each taking a Continuation and returning an Object.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public interface SuspendActions {
    Object start(Continuation continuation);

    Object pause(Continuation continuation);

    Object resume(Continuation continuation);

    Object stop(Continuation continuation);
}
