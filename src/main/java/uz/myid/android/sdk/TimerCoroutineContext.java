/*
 * Acts as a coroutine context element whose awaitTick suspends the caller until scheduleResume is
 * called with a time value. The caller then resumes with the result of the function it supplied,
 * evaluated for that time. Suspended waiters are held as TimerCallback entries in a TimerQueue.
 * Cancelling a waiter cancels its queue handle, and isIdle reports whether any entries remain.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TimerCoroutineContext implements TickClock {
    public final Function0 timeProvider;
    public final TimerQueue timerQueue = new TimerQueue();

    public static Unit resumeWithTime$lambda$4(long j, TimerCallback timerCallback) {
        timerCallback.run(j);
        return Unit.INSTANCE;
    }

    public TimerCoroutineContext(Function0 function0) {
        this.timeProvider = function0;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return TickClock.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return TickClock.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return TickClock.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        return TickClock.DefaultImpls.plus(this, coroutineContext);
    }

    @Override
    public Object awaitTick(Function1 function1, Continuation continuation) {
        // Wraps the caller's intercepted continuation in a cancellable one, which is resumed later
        // from scheduleResume.
        CancellableContinuation2 cancellable = new CancellableContinuation2(IntrinsicsKt.intercepted(continuation), 1);
        cancellable.initCancellability();
        // The time provider is handed to the queue together with the entry, and the returned
        // handle is cancelled if the waiting coroutine is cancelled.
        final Cancellable handle = this.timerQueue.enqueue(new TimerCallback(function1, cancellable), this.timeProvider);
        cancellable.invokeOnCancellation(new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable th) {
                handle.cancel();
                return Unit.INSTANCE;
            }
        });
        // Either the suspension marker, meaning the caller stays suspended until a scheduleResume,
        // or a result that is already available.
        Object result = cancellable.getResult();
        if (result == CoroutineSuspension.suspendedMarker()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    public final boolean isIdle() {
        return this.timerQueue.isEmpty();
    }

    public final void scheduleResume(long j) {
        // Every queued entry is run with the same time j; run invokes the entry's function with j
        // and resumes its continuation with the outcome.
        this.timerQueue.forEachEntry(entry -> resumeWithTime$lambda$4(j, (TimerCallback) entry));
    }

    public static final class TimerCallback extends TimerQueue.Entry {
        public CancellableContinuation continuation;
        public Function1 timeFunction;

        public TimerCallback(Function1 function1, CancellableContinuation continuation2) {
            this.continuation = continuation2;
            this.timeFunction = function1;
        }

        @Override
        public void dispose() {
            // Clearing both references makes any later run or resumeWithException a no-op for this
            // entry.
            this.timeFunction = null;
            this.continuation = null;
        }

        @Override
        public void resumeWithException(Throwable th) {
            Continuation continuation2 = this.continuation;
            if (continuation2 != null) {
                Result3.Companion companion = Result3.companion;
                continuation2.resumeWith(Result3.constructorImpl(ResultKt.createFailure(th)));
            }
        }

        public final void run(long j) {
            Object obj;
            Function1 function1 = this.timeFunction;
            if (function1 != null) {
                Continuation continuation2 = this.continuation;
                if (continuation2 != null) {
                    try {
                        Result3.Companion companion = Result3.companion;
                        // A throwing function does not escape: the exception becomes a failed
                        // result, so the waiting coroutine resumes with that exception instead.
                        obj = Result3.constructorImpl(function1.invoke(Long.valueOf(j)));
                    } catch (Throwable th) {
                        Result3.Companion companion2 = Result3.companion;
                        obj = Result3.constructorImpl(ResultKt.createFailure(th));
                    }
                    continuation2.resumeWith(obj);
                }
            }
        }
    }
}
