/*
 * Holds a shared zero-length Continuation array.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public abstract class EmptyContinuations {
    public static final Continuation[] EMPTY = new Continuation[0];
}
