/*
 * Wraps a source so that every list it emits is sorted by the view model before it reaches the
 * collector.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(
    private val source: SuspendCollector<Any?>,
    private val viewModel: TransferHistoryViewModel
) : SuspendCollector<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(ListMappingCollector(collector, viewModel))
    }
}
