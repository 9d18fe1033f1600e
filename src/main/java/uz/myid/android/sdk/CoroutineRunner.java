/*
 * Contract for running Kotlin suspend lambdas of two or three arguments against a Continuation,
 * and for exposing a SuspendingStore as its scope on top of CoroutineScopeHolder.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public interface CoroutineRunner extends CoroutineScopeHolder {
    Object runSuspend(Function2 function2, Continuation continuation);

    Object runSuspendWithReceiver(Function3 function3, Continuation continuation);

    SuspendingStore getScope();
}
