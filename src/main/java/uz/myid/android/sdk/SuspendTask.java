/*
 * Declares one continuation-taking operation, run, following Kotlin's suspend calling convention.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public interface SuspendTask {
    Object run(Continuation continuation);
}
