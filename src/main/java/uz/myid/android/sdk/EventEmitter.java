/*
 * Interaction source that sends items through one shared flow, offering a suspending emit and a
 * non-blocking tryEmit.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EventEmitter implements MutableInteractionSource {
    /**
     * Created with buffer arguments 0 and 16 and the DROP_OLDEST overflow policy, so a full buffer
     * discards old items rather than rejecting new ones.
     */
    public final MutableSharedFlow events = SharedFlowFactory.create(0, 16, BufferOverflow.DROP_OLDEST, 1, null);

    @Override
    public MutableSharedFlow getEvents() {
        return this.events;
    }

    @Override
    public Object emit(FlowItem flowItem, Continuation continuation) {
        Object result = getEvents().emit(flowItem, continuation);
        // Passes the suspended marker through so the caller suspends; any other completion is
        // reported as Unit.
        return result == CoroutineMarkers.getSuspendedMarker() ? result : Unit.INSTANCE;
    }

    @Override
    public boolean tryEmit(FlowItem flowItem) {
        return getEvents().tryEmit(flowItem);
    }
}
