/*
 * Bridges an Android OutcomeReceiver to a Kotlin coroutine continuation, resuming it at most once.
 */
package uz.myid.android.sdk;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

/**
 * The inherited boolean records whether an outcome has arrived. compareAndSet lets only the first
 * onResult or onError resume, because a continuation may be resumed only once.
 */
public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {
    private final Continuation<Object> continuation;

    public ContinuationOutcomeReceiver(Continuation continuation) {
        super(false);
        this.continuation = continuation;
    }

    public void onResult(Object result) {
        if (compareAndSet(false, true)) {
            continuation.resumeWith(Result3.unbox(result));
        }
    }

    public void onError(Throwable error) {
        if (compareAndSet(false, true)) {
            Continuation<Object> continuation = this.continuation;
            Result3.Companion companion = Result3.Companion;
            // Wrapping the error as a failure result makes the suspended caller see it thrown.
            Object result = ResultKt.createFailure(error);
            continuation.resumeWith(Result3.unbox(result));
        }
    }

    @Override
    public String toString() {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ")";
    }
}
