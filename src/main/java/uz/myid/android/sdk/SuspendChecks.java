/*
 * Runs function1 as a suspend call on frame, after NullCheck.failIfNonNull is given the result of
 * the context's h lookup for AiCoroutineElement.KEY.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public abstract class SuspendChecks {
    public static final Object runSuspendChecked(Function1 function1, Continuation frame) {
        NullCheck.failIfNonNull(frame.getContext().h(AiCoroutineElement.KEY));
        return SuspendCalls.invoke(function1, frame);
    }
}
