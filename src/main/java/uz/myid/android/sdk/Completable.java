/*
 * Lifecycle contract whose methods all default to doing nothing. awaitCompletion returns Unit at
 * once through completeDefault, never suspending, so implementers override only the steps they
 * need.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface Completable {
    default Object awaitCompletion(Continuation continuation) {
        return Completable.completeDefault(this, continuation);
    }
    default void cancel() {
    }

    default void complete() {
    }

    static Object completeDefault(Completable completable, Continuation continuation) {
        return Unit.INSTANCE;
    }

    default void start() {
    }
}
