/*
 * Zero-argument function used as a lazy-value factory: each invoke builds a fresh
 * RumAppStartTracker, and the shared INSTANCE holds no state.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class HelperFactory extends Lambda implements Function0 {
    public static final HelperFactory INSTANCE = new HelperFactory();

    public HelperFactory() {
        super(0);
    }

    @Override
    public final RumAppStartTracker invoke() {
        return new RumAppStartTracker();
    }
}
