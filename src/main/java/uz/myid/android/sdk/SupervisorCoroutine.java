/*
 * Coroutine that produces into a channel and closes the channel when it completes or fails.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public final class SupervisorCoroutine extends ChannelCoroutineBase implements ProducerScope {
    public SupervisorCoroutine(CoroutineContext context, Channel channel) {
        super(context, channel, true, true);
    }

    @Override 
    public void handleException(Throwable exception, boolean handled) {
        // A failure is first used to close the channel; only if the channel was already closed and
        // the failure was not handled is it passed to the context's exception handling.
        if (getChannel().close(exception) || handled) {
            return;
        }
        ExceptionHandling.handle(getContext(), exception);
    }

    @Override 
    public boolean isActive() {
        return super.isActive();
    }

    @Override 
    public void onResult(Object value) {
        // The cast to Unit fails on any other value.
        this.completeUnit((Unit) value);
    }

    /**
     * Normal completion closes the channel; the Unit value itself is not used.
     */
    public void completeUnit(Unit unit) {
        this.getChannel().close(null);
    }
}
