package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

/**
 * Holds two one-argument functions. The constructor does no checks, so either may be null.
 */
public final class FunctionPair {
    public final Function1 first;
    public final Function1 second;

    public FunctionPair(Function1 function1, Function1 function12) {
        this.first = function1;
        this.second = function12;
    }

    public final Function1 getSecond() {
        return this.second;
    }

    public final Function1 getFirst() {
        return this.first;
    }
}
