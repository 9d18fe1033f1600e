/*
 * Holds two shared event flows, one for input and one for output. Each is exposed to collectors
 * only through a separate view, and only this class holds the mutable flow that emits. Both emit
 * methods always send true, so an event signals only that something happened. Each returns the
 * suspension marker when emit suspends and Unit once the event is delivered.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EventFlowHolder implements EventFlowHost {

    public final SharedEventFlow _inputEvents;
    public final CollectibleFlow inputEvents;
    public final SharedEventFlow _outputEvents;
    public final CollectibleFlow outputEvents;

    public EventFlowHolder() {
        _inputEvents = SharedFlowFactory.createSharedFlow(0, 0, null, 7, null);
        // Collectors get this derived view, while emission stays on _inputEvents.
        inputEvents = FlowExtensionsKt.toStateFlow(_inputEvents);
        _outputEvents = SharedFlowFactory.createSharedFlow(0, 0, null, 7, null);
        outputEvents = FlowExtensionsKt.toStateFlow(_outputEvents);
    }

    @Override
    public CollectibleFlow getInputFlowView() {
        return inputEvents;
    }

    @Override
    public CollectibleFlow getOutputFlowView() {
        return outputEvents;
    }

    @Override
    public Object emitOutput(Continuation completion) {
        Object emit = _outputEvents.emit(ValueBoxing.boxBoolean(true), completion);
        // Passing the suspended marker back lets the coroutine resume once emit completes.
        if (emit == CoroutineMarkers.getCoroutineSuspended()) {
            return emit;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object emitInput(Continuation continuation) {
        Object emit = _inputEvents.emit(ValueBoxing.boxBoolean(true), continuation);
        if (emit == CoroutineMarkers.getCoroutineSuspended()) {
            return emit;
        }
        return Unit.INSTANCE;
    }
}
