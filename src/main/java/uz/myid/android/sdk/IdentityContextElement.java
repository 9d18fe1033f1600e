/*
 * Singleton coroutine context element that serves as its own key, so it can be added to a context
 * and found again with INSTANCE. plus, minusKey, fold and get all forward to the Kotlin default
 * element implementations, passing this element.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class IdentityContextElement implements CoroutineContext.Element, CoroutineContext.Key {
    public static final IdentityContextElement INSTANCE = new IdentityContextElement();

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override // kotlin.coroutines.CoroutineContext.Element
    public Object fold(Object initial, Function2 operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override // kotlin.coroutines.CoroutineContext.Element
    public CoroutineContext.Key getKey() {
        // Returning this makes the element its own key; since one shared instance exists, lookups
        // must pass INSTANCE.
        return this;
    }

    @Override // kotlin.coroutines.CoroutineContext.Element
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }
}
