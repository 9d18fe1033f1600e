/*
 * Converts between Result values and a HandledFailure wrapper. toResult and toResultSuspend return
 * a success unchanged and wrap a failure's exception in HandledFailure. recoverFailure turns a
 * HandledFailure back into a Result built from its unwrapped cause. toResultSuspend and
 * recoverFailure ignore their second argument.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public abstract class ResultUtils {
    public static final Object recoverFailure(Object obj, Continuation continuation) {
        return obj instanceof HandledFailure ? Result3.constructor_impl(ResultHelpers.unwrapCause(((HandledFailure) obj).cause)) : Result3.constructor_impl(obj);
    }

    public static final Object toResult(Object obj) {
        Throwable thExceptionOrNull = Result3.exceptionOrNull(obj);
        return thExceptionOrNull == null ? obj : new HandledFailure(thExceptionOrNull, false, 2, null);
    }

    public static final Object toResultSuspend(Object obj, CancellableCall cancellableCall) {
        Throwable thExceptionOrNull = Result3.exceptionOrNull(obj);
        return thExceptionOrNull == null ? obj : new HandledFailure(thExceptionOrNull, false, 2, null);
    }
}
