/*
 * Base for a coroutine that is its own Job, continuation and scope. The constructor builds its
 * context, and resumeWith feeds the body's result into the job's completion. Once the job
 * finishes, onCompletionInternal routes the final state to one of the two onCompleted hooks that
 * subclasses override. Job exceptions are passed to ExceptionHandlers together with this
 * coroutine's context.
 */
package uz.myid.android.sdk;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public abstract class AbstractCoroutine2 extends ParentJob implements Job, Continuation, CoroutineScope {
    public final CoroutineContext context;

    /**
     * The parent Job is read from the incoming context, not from this.context, so the lookup
     * happens before this coroutine is added to the context.
     */
    public AbstractCoroutine2(CoroutineContext context, boolean initParent, boolean active) {
        super(active);
        if (initParent) {
            initParentJob((Job) context.get(Job.CoroutineJobKey));
        }
        this.context = context.plus(this);
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.context;
    }

    @Override
    public String nameString() {
        String debugString = CoroutineContexts.coroutineName(this.context);
        if (debugString == null) {
            return super.nameString();
        }
        // With a name of loader the result is the quoted name and a colon, followed by the base
        // name; with no name the base name is returned alone.
        return "\"" + debugString + "\":" + super.nameString();
    }

    @Override
    public String cancellationMessage() {
        return ClassNameHelper.classNameOf(this) + " was cancelled";
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    public void onCompletedExceptionally(Throwable cause, boolean handled) {
    }

    public void onCompletedValue(Object result) {
    }

    @Override
    public final void onCompletionInternal(Object state) {
        // A HandledFailure state goes to onCompletedExceptionally with its handled flag; any other
        // state, null included, goes to onCompletedValue.
        if (state instanceof HandledFailure) {
            HandledFailure failure = (HandledFailure) state;
            onCompletedExceptionally(failure.cause, failure.isHandled());
        } else {
            onCompletedValue(state);
        }
    }

    public void onResult(Object state) {
        completeWith(state);
    }

    @Override
    public final void handleJobException(Throwable exception) {
        ExceptionHandlers.handleCoroutineException(this.context, exception);
    }

    public final void startCoroutine(CoroutineStart start, Object receiver, Function2 block) {
        start.invoke(block, receiver, this);
    }

    @Override
    public final void resumeWith(Object result) {
        Object state = makeCompletingOnce(ResultUtils.toResult(result));
        // When makeCompletingOnce reports NO_OP the result is dropped, and onResult, and so
        // completeWith, is skipped.
        if (state == JobStates.NO_OP) {
            return;
        }
        onResult(state);
    }
}
