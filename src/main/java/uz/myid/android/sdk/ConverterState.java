/*
 * Immutable holder that pairs a one-argument function with a five-argument function, set once in
 * the constructor and exposed through getters.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;

public final class ConverterState {
    public final Function1 mapper;
    public final Function5 state;

    public ConverterState(Function1 mapper, Function5 state) {
        this.mapper = mapper;
        this.state = state;
    }

    public final Function5 getState() {
        return state;
    }

    public final Function1 getMapper() {
        return mapper;
    }
}
