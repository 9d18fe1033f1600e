/*
 * Collector that writes each emitted value into stateHolder.mutableState as a UiState and returns
 * Unit at once without suspending; a value that is not a UiState fails the cast.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class StateCollector implements ValueCollector {

    public final StateHolder7 stateHolder;

    public StateCollector(StateHolder7 stateHolder) {
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object emit(Object receiver, Continuation continuation) {
        UiState newState = (UiState) receiver;
        stateHolder.mutableState.setValue(newState);
        return Unit.INSTANCE;
    }
}
