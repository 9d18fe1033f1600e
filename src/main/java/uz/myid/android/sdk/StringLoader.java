/*
 * Suspend-style contract that loads a string by key through a Continuation.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public interface StringLoader {

    Object loadString(String key, Continuation continuation);
}
