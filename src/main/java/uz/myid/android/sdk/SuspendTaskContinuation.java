/*
 * Resumption state for a suspending AccountRepository.execute call. invokeSuspend stores the
 * result, marks label and calls execute again with this continuation.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public final class SuspendTaskContinuation extends InterceptedContinuation {
    public int label;
    public Object result;
    public AccountRepository service;
    public final AccountRepository target;

    public SuspendTaskContinuation(AccountRepository target, Continuation continuation) {
        super(continuation);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit flags label as a resumed call before execute reads it.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.target.execute(null, null, this);
        if (outcome == CoroutineMarkers.getSuspended()) {
            return outcome;
        }
        return Result3.box(outcome);
    }
}
