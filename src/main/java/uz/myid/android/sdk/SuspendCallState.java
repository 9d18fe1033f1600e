/*
 * Continuation state for a suspend call into BaseRepository.execute. On resumption it stores the
 * result, marks the label, and re-enters execute with itself so the call resumes from its saved
 * state.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public final class SuspendCallState extends InterceptedContinuation {
    public Integer savedInt;
    public SavedValue savedValue;
    public Object result;
    public int label;
    public final BaseRepository repository;

    public SuspendCallState(BaseRepository baseRepository, Continuation continuation) {
        super(continuation);
        this.repository = baseRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering the suspend call.
        this.label |= Integer.MIN_VALUE;
        // Re-enters execute with this object as the continuation and returns whatever execute
        // returns.
        Object execute = this.repository.execute(null, this);
        return execute;
    }
}
