/*
 * Lifecycle contract whose methods, apart from getState, take a Continuation and return Object, so
 * Kotlin callers see them as suspend functions for waiting, closing, collecting and scoped runs.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface ManagedLifecycle {
    Object awaitReady(Continuation continuation);

    Object close(Continuation continuation);

    Object collectWith(Function1 function1, Continuation continuation);

    jha getState();

    Object runWithScope(Function2 function2, Continuation continuation);
}
