package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public interface ExceptionHandler {
    /**
     * Kotlin suspend signature: the continuation is last, and the result is either returned or
     * delivered through it.
     */
    Object handle(Throwable error, Continuation continuation);
}
