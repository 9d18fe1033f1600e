/*
 * Context element that carries no data. Its companion Key2 is its key, so context[Key2] returns
 * the instance put into a coroutine context.
 */
package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext

class CoroutineContextElement : CoroutineContext.Element {

    companion object Key2 : CoroutineContext.Key<CoroutineContextElement>

    override val key: CoroutineContext.Key<CoroutineContextElement>
        get() = Key2
}
