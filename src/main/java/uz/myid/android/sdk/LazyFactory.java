package uz.myid.android.sdk;

import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public class LazyFactory {
    public static ValueHolder lazy(Function0 initializer) {
        // Uses the same holder as the SYNCHRONIZED case below.
        return new SynchronizedLazyValue(initializer);
    }

    /** Unsynchronized lazy value (the screens read their views on the main thread only). */
    public static <T> LazyValue<T> create(Function0 initializer) {
        return new LazyValue<T>(initializer);
    }

    public static ValueHolder lazyWithMode(LazyThreadSafetyMode mode, Function0 initializer) {
        // Each mode maps to its own holder class; the default branch covers any other value.
        switch (mode) {
            case SYNCHRONIZED:
                return new SynchronizedLazyValue(initializer);
            case PUBLICATION:
                // Computed once under a lock: stricter than publication, which allows racing
                // computations but keeps the first value.
                return new SynchronizedLazyValue(initializer);
            case NONE:
                return new LazyValue(initializer);
            default:
                Unreachable.fail();
                return null;
        }
    }
}
