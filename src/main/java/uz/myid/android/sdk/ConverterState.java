package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

/**
 * Holds a mapper function and a state holder; both are set once at construction.
 */
public final class ConverterState {
    public final Function1 mapper;
    public final StateHolder state;

    public ConverterState(Function1 mapper, StateHolder state) {
        this.mapper = mapper;
        this.state = state;
    }

    public final StateHolder getState() {
        return state;
    }

    public final Function1 getMapper() {
        return mapper;
    }
}
