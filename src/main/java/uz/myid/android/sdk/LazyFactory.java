package uz.myid.android.sdk;

import kotlin.jvm.functions.Function0;

public class LazyFactory {
    public static ValueHolder lazy(Function0 function0) {
        // Uses the same holder as the SYNCHRONIZED case below.
        return new SynchronizedLazyValue(function0, null, 2, null);
    }

    /** Unsynchronized lazy value (the screens read their views on the main thread only). */
    public static <T> LazyValue<T> create(Function0 function0) {
        return new LazyValue<T>(function0);
    }

    public static ValueHolder lazyWithMode(LazyThreadSafetyMode lazyThreadSafetyMode, Function0 function0) {
        // Each mode maps to its own holder class; the default branch covers any other value.
        switch (lazyThreadSafetyMode) {
            case SYNCHRONIZED:
                return new SynchronizedLazyValue(function0, null, 2, null);
            case PUBLICATION:
                return new PublicationLazyValue(function0);
            case NONE:
                return new LazyValue(function0);
            default:
                unnamed.Unreachable.throwUnsupported();
                return null;
        }
    }
}
