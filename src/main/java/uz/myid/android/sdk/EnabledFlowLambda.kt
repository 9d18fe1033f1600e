/*
 * When enabled, supplies the full transfer list with each emitted list sorted by the view model;
 * otherwise it supplies a single empty list.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf

class EnabledFlowLambda(
    private val viewModel: TransferHistoryViewModel
) {
    suspend fun invokeWithEnabled(
        collector: FlowCollector<Any?>,
        enabled: Boolean
    ) {
        val flow: SuspendCollector<Any?> = if (enabled) {
            val source = viewModel.transferApi.observeAll()
            MappedFlow(source, viewModel)
        } else {
            // Disabled mode emits one empty list and then completes.
            flowOf(emptyList<Any>())
        }
        emitAll(collector, flow)
    }
}
