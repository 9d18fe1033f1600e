package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public interface SuspendAction {
    /**
     * Result is produced through the given Continuation.
     */
    Object execute(Continuation continuation);
}
