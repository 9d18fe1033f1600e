/*
 * Remote calls that each take a Continuation and return an Object, in the Kotlin coroutine calling
 * form.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public interface RemoteService2 {
    /**
     * Receives the code to verify; the result type is not fixed by this interface.
     */
    Object verifyCode(String code, Continuation continuation);

    Object loadUserData(Continuation continuation);

    Object refreshSession(Continuation continuation);
}
