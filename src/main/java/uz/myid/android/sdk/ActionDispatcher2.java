/*
 * Delivers one stored event to a result sink: execute checks the event's runtime type and passes
 * its image to the matching sink callback, and the nested Factory builds a dispatcher from a sink
 * and event pair.
 */
package uz.myid.android.sdk;

public final class ActionDispatcher2 implements Action {
    public final ResultSink delegate;
    public final Event2 event;

    public ActionDispatcher2(ResultSink resultSink, Event2 event) {
        this.delegate = resultSink;
        this.event = event;
    }

    public static final class Factory implements Action.Factory {
        @Override
        public Action create(ResultSink resultSink, Event2 event) {
            return new ActionDispatcher2(resultSink, event);
        }
    }

    @Override
    public void execute() {
        // Only SuccessEvent and ErrorImageResult reach the sink; any other Event2 type goes to
        // UnsupportedThrower.throwUnsupported.
        Event2 current = this.event;
        if (current instanceof SuccessEvent) {
            this.delegate.onSuccess(((SuccessEvent) current).getImage());
        } else if (current instanceof ErrorImageResult) {
            this.delegate.onError(((ErrorImageResult) current).getImage());
        } else {
            unnamed.UnsupportedThrower.throwUnsupported();
        }
    }
}
