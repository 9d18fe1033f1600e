/*
 * Coroutine whose body is turned into a continuation once, at construction, with this object as
 * both receiver and completion; cancelContinuation hands that stored continuation to
 * CoroutineResumer.resume.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ScopedCoroutine extends BaseCoroutine {
    public final Continuation continuation;

    public ScopedCoroutine(CoroutineContext context, Function2 block) {
        super(context, false);
        this.continuation = CoroutineIntrinsics.createCoroutineUnintercepted(block, this, this);
    }

    @Override
    public void cancelContinuation() {
        CoroutineResumer.resume(this.continuation, this);
    }
}
