/*
 * Forwards only the items list from each UI state the source emits, unchanged.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

import kotlinx.collections.immutable.ImmutableList

class WidgetStateFlowMapper(private val source: SuspendCollector<MyHomeUiState>) : SuspendCollector<ImmutableList<*>> {
    override suspend fun collect(collector: FlowCollector<ImmutableList<*>>) {
        source.collect {
            collector.emit(it.items)
        }
    }
}
