/*
 * Supplies one shared coroutine scope whose context is empty, so coroutines launched in it get no
 * parent job or dispatcher from the scope and cannot be cancelled through it.
 */
package uz.myid.android.sdk;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class GlobalCoroutineScope implements CoroutineScope {
    public static final GlobalCoroutineScope INSTANCE = new GlobalCoroutineScope();

    @Override
    public CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
