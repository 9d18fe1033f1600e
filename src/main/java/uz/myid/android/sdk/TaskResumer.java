/*
 * Resumes a DispatchTask's continuation according to a resume mode. dispatch resumes directly in
 * mode 4, when the delegate is not a ContinuationWrapper, or when the task's mode and the
 * requested mode differ in reusability. Otherwise it dispatches through the wrapper's dispatcher,
 * or runs the task on the thread's unconfined event loop when no dispatch is needed. resumeDirect
 * turns the task's state into a success or failure result before resuming.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public abstract class TaskResumer {
    /**
     * Modes 1 and 2 are reusable, and only mode 2 is also atomic.
     */
    public static final boolean isReusableMode(int i) {
        return i == 1 || i == 2;
    }

    public static final boolean isAtomicMode(int i) {
        return i == 2;
    }

    public static final void dispatch(DispatchTask dispatchTask, int i) {
        Continuation delegate = dispatchTask.getDelegate();
        boolean z = i == 4;
        // Example: i of 0 with resumeMode 1 differs in reusability (false versus true), so the
        // task resumes directly without the dispatcher.
        if (z || !(delegate instanceof ContinuationWrapper) || isReusableMode(i) != isReusableMode(dispatchTask.resumeMode)) {
            resumeDirect(dispatchTask, delegate, z);
            return;
        }
        ContinuationWrapper continuationWrapper = (ContinuationWrapper) delegate;
        CoroutineDispatcher coroutineDispatcher = continuationWrapper.dispatcher;
        CoroutineContext context = continuationWrapper.getContext();
        if (DispatchHelper.safeIsDispatchNeeded(coroutineDispatcher, context)) {
            DispatchHelper.safeDispatch(coroutineDispatcher, context, dispatchTask);
        } else {
            resumeUnconfinedLoop(dispatchTask);
        }
    }

    public static final void resumeDirect(DispatchTask dispatchTask, Continuation continuation, boolean z) {
        Object state = dispatchTask.takeState();
        Throwable exception = dispatchTask.getExceptionalResult(state);
        Object result = ResultValue.wrap(exception != null ? ResultKt.createFailure(exception) : dispatchTask.getSuccessfulResult(state));
        if (!z) {
            continuation.resumeWith(result);
            return;
        }
        // A z of true requires a ContinuationWrapper; its inner continuation then runs with its
        // thread context installed.
        ContinuationWrapper continuationWrapper = (ContinuationWrapper) continuation;
        Continuation continuation2 = continuationWrapper.continuation;
        CoroutineContext context = continuation2.getContext();
        Object oldValue = threadContextElement.updateThreadContext(context, continuationWrapper.countOrElement);
        // A completion is set up only when updateThreadContext returned something other than
        // UNDEFINED.
        runtimePort completion = oldValue != threadContextElement.UNDEFINED ? CoroutineContexts.undispatchedCompletion(continuation2, context, oldValue) : null;
        try {
            continuationWrapper.continuation.resumeWith(result);
            Unit unit = Unit.INSTANCE;
        } finally {
            // The thread context is restored here unless the undispatched completion keeps it.
            if (completion == null || completion.clearThreadContext()) {
                threadContextElement.restoreThreadContext(context, oldValue);
            }
        }
    }

    public static final void resumeUnconfinedLoop(DispatchTask dispatchTask) {
        EventLoopBase eventLoop = ThreadLocalEventLoopHolder.INSTANCE.getOrCreateEventLoop();
        // Inside an active unconfined loop, the task is queued on that loop instead of being
        // resumed inline.
        if (eventLoop.isUnconfinedLoopActive()) {
            eventLoop.dispatchUnconfined(dispatchTask);
            return;
        }
        eventLoop.incrementUseCount(true);
        try {
            resumeDirect(dispatchTask, dispatchTask.getDelegate(), true);
            // Drains queued unconfined events until processUnconfinedEvent returns false.
            do {
            } while (eventLoop.processUnconfinedEvent());
        } catch (Throwable th) {
            dispatchTask.handleFatalException(th);
        } finally {
            // The use count taken above is released even when resuming or draining throws.
            eventLoop.decrementUseCount(true);
        }
    }
}
