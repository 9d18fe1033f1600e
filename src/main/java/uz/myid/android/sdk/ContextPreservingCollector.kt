/*
 * Wraps a downstream FlowCollector so that each emitted value is passed through withContextValue
 * together with the given context.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

import kotlin.coroutines.CoroutineContext

internal class ContextPreservingCollector<T>(downstream: FlowCollector<T>, val context: CoroutineContext) : FlowCollector<T> {
    private val contextState: Any?

    init {
        // Computed once here and reused by every emit, not per value.
        contextState = threadContextElement(context)
    }

    private val collectBlock: suspend (T) -> Unit = { value -> downstream.emit(value) }

    // Forwards each value to the downstream collector within the captured context
    suspend override fun emit(value: T) {
        withContextValue(context, value, contextState, collectBlock)
    }
}
