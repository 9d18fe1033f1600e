/*
 * Carries a ContextValue in a coroutine context under a caller-chosen key. Every context operation
 * goes through the Element default implementations, which work from getKey(). get returns this
 * element only when the key matches, minusKey removes it only for its own key, and plus merges it
 * with another context.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class KeyedContextElement implements CoroutineContext.Element {
    public final CoroutineContext.Key key;

    public final ContextValue value;

    public KeyedContextElement(CoroutineContext.Key key, ContextValue value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        return CoroutineContext.Element.DefaultImpls.plus(this, coroutineContext);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key searchKey) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, searchKey);
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    public final ContextValue getValue() {
        return this.value;
    }

    @Override
    public CoroutineContext.Key getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key searchKey) {
        return CoroutineContext.Element.DefaultImpls.get(this, searchKey);
    }
}
