package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public interface SessionController {

    public void stopSession();

    public kotlinx.coroutines.flow.Flow getEvents();

    public void setPaused(boolean isPaused);

    /**
     * Takes a Continuation, so Kotlin callers see this as a suspend function.
     */
    public Object startSession(AccessState state, ToastAlignment alignment, Continuation continuation);

}
