/*
 * Coroutine context element that carries a name string and is looked up in a context through its
 * companion key Key2.
 */
package uz.myid.android.sdk

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

data class CoroutineName(val name: String) : AbstractCoroutineContextElement(Key2) {
    companion object Key2 : CoroutineContext.Key<CoroutineName>
    override fun toString(): String = "CoroutineName($name)"
}
