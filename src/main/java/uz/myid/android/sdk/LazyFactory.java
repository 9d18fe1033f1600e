package uz.myid.android.sdk;

import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public class LazyFactory {
    public static ValueHolder lazy(Function0 function0) {
        // Uses the same holder as the SYNCHRONIZED case below.
        return new SynchronizedLazyValue(function0);
    }

    /** Unsynchronized lazy value (the screens read their views on the main thread only). */
    public static <T> LazyValue<T> create(Function0 function0) {
        return new LazyValue<T>(function0);
    }

    public static ValueHolder lazyWithMode(LazyThreadSafetyMode lazyThreadSafetyMode, Function0 function0) {
        // Each mode maps to its own holder class; the default branch covers any other value.
        switch (lazyThreadSafetyMode) {
            case SYNCHRONIZED:
                return new SynchronizedLazyValue(function0);
            case PUBLICATION:
                // Computed once under a lock: stricter than publication, which allows racing
                // computations but keeps the first value.
                return new SynchronizedLazyValue(function0);
            case NONE:
                return new LazyValue(function0);
            default:
                Unreachable.fail();
                return null;
        }
    }
}
