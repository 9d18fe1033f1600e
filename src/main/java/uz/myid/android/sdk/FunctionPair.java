package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

/**
 * Holder for two Function1 references that are set once in the constructor and read through
 * getters. Neither reference is checked for null.
 */
public final class FunctionPair {
    public final Function1 first;
    public final Function1 second;

    public FunctionPair(Function1 first, Function1 second) {
        this.first = first;
        this.second = second;
    }

    public final Function1 getSecond() {
        return this.second;
    }

    public final Function1 getFirst() {
        return this.first;
    }
}
