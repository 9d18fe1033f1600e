/*
 * Wraps a CoroutineContext as a CoroutineScope and returns the given context unchanged.
 */
package uz.myid.android.sdk;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.CoroutineContext;

public final class ContextScope implements CoroutineScope {
    public final CoroutineContext coroutineContext;

    public ContextScope(CoroutineContext coroutineContext) {
        this.coroutineContext = coroutineContext;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public String toString() {
        // For a context whose text is X, this yields CoroutineScope(coroutineContext=X).
        return "CoroutineScope(coroutineContext=" + getCoroutineContext() + ')';
    }
}
