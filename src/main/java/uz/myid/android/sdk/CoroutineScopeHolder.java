/*
 * Holds a coroutine context and serves it as a scope that can be closed; close hands that context
 * to Awaiter.cancel$default, so try-with-resources ends the scope's work.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineScopeHolder implements AutoCloseable, CoroutineScope3 {
    public final CoroutineContext context;

    public CoroutineScopeHolder(final CoroutineContext context) {
        this.context = context;
    }

    @Override
    public void close() {
        // Mask 1 tells the default-argument helper to use its own default for the one optional
        // argument passed here as null.
        Awaiter.cancel$default(this.getCoroutineContext(), null, 1, null);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.context;
    }
}
