/*
 * Coroutine context helpers. newCoroutineContext merges a scope's context with an added one and
 * supplies the default dispatcher when no interceptor is present. undispatchedCompletion walks a
 * continuation's caller frames to find an undispatched coroutine and update its thread context.
 * The merge helpers fold contexts element by element through small step functions.
 */
package uz.myid.android.sdk;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class CoroutineContexts {

    public static final CoroutineContext newCoroutineContext(CoroutineScope coroutineScope, CoroutineContext coroutinecontext) {
        CoroutineContext coroutinecontext1;
        CoroutineContext coroutinecontext2 = mergeContexts(coroutineScope.getCoroutineContext(), coroutinecontext, true);
        // The default dispatcher is added only when the merged context is not already that
        // dispatcher and holds no ContinuationInterceptor. For example, a context carrying only a
        // name gets the dispatcher appended, while one with its own dispatcher is left alone.
        if(coroutinecontext2 != Dispatchers4.defaultDispatcher() && coroutinecontext2.get(ContinuationInterceptor.Key) == null) {
            coroutinecontext1 = coroutinecontext2.plus(Dispatchers4.defaultDispatcher());
        }
        else {
            coroutinecontext1 = coroutinecontext2;
        }
        return coroutinecontext1;
    }

    public static final CoroutineContext mergeContexts(CoroutineContext context, CoroutineContext addedContext, boolean isNewCoroutine) {
        boolean hasPreserveFlag = hasPreserveFlag(context);
        boolean hasPreserveFlag2 = hasPreserveFlag(addedContext);
        // With neither side flagged, the result is a plain plus, where elements of addedContext
        // replace same-key elements of context.
        if(!hasPreserveFlag && !hasPreserveFlag2) {
            return context.plus(addedContext);
        }
        StringContentBuilder stringContentBuilder = new StringContentBuilder();
        stringContentBuilder.value = addedContext;
        CoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
        CoroutineContext folded = (CoroutineContext) context.fold(emptyContext,
                (accumulated, element) -> mergeElement(stringContentBuilder, isNewCoroutine, accumulated, element));
        if(hasPreserveFlag2) {
            stringContentBuilder.value = ((CoroutineContext) stringContentBuilder.value).fold(emptyContext, CoroutineContexts::appendElement);
        }
        // The added context's elements are applied last, so they override same-key elements of the
        // folded result.
        return folded.plus((CoroutineContext) stringContentBuilder.value);
    }

    public static CoroutineContext mergeElement(StringContentBuilder stringContentBuilder, boolean isNewCoroutine, CoroutineContext context, CoroutineContext.Element element) {
        return context.plus(element);
    }

    public static CoroutineContext appendElement(CoroutineContext context, CoroutineContext.Element element) {
        return context.plus(element);
    }

    public static final boolean hasPreserveFlag(CoroutineContext context) {
        // Folds from false through hasPreserveFlagStep, which returns its input unchanged, so the
        // result is false for every context.
        return (Boolean) context.fold(Boolean.FALSE, CoroutineContexts::hasPreserveFlagStep);
    }

    public static boolean hasPreserveFlagStep(boolean flag, CoroutineContext.Element element) {
        return flag;
    }

    public static final CoroutineContext plusContext(CoroutineContext context, CoroutineContext addedContext) {
        if(!hasPreserveFlag(addedContext)) {
            return context.plus(addedContext);
        }
        return mergeContexts(context, addedContext, false);
    }

    public static final String coroutineName(CoroutineContext context) {
        return null;
    }

    /**
     * Moves to the caller before each check, so the starting frame is never returned. The walk
     * stops with null at a NoUndispatchedMarker frame or at the end of the chain.
     */
    public static final UndispatchedCoroutine findUndispatchedCaller(CallerFrame callerFrame) {
        while(!(callerFrame instanceof NoUndispatchedMarker)) {
            callerFrame = callerFrame.getCallerFrame();
            if(callerFrame == null) {
                return null;
            }
            if(callerFrame instanceof UndispatchedCoroutine) {
                return (UndispatchedCoroutine) callerFrame;
            }
        }
        return null;
    }

    public static final UndispatchedCoroutine undispatchedCompletion(Continuation continuation, CoroutineContext context, Object obj) {
        if(!(continuation instanceof CallerFrame)) {
            return null;
        }
        // Only a context containing an IdentityContextElement starts the search. A coroutine that
        // is found gets this context and obj as its thread context, and the result, possibly null,
        // is returned.
        if(context.get(IdentityContextElement.KEY) != null) {
            UndispatchedCoroutine findUndispatchedCaller = findUndispatchedCaller((CallerFrame) continuation);
            if(findUndispatchedCaller != null) {
                findUndispatchedCaller.updateThreadContext(context, obj);
            }
            return findUndispatchedCaller;
        }
        return null;
    }
}
