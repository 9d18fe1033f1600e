/*
 * Passes the context's AiCoroutineElement.KEY entry to NullCheck.failIfNonNull, then runs the
 * block through SuspendRunner with the same continuation.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public abstract class CoroutineUtils {
    public static final Object runInCurrentContext(Function1 block, Continuation continuation) {
        NullCheck.failIfNonNull(continuation.getContext().h(AiCoroutineElement.KEY));
        return SuspendRunner.run(block, continuation);
    }
}
