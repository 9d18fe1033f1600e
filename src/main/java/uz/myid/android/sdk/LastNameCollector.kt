/*
 * Forwards only the inputText of each UI state to the downstream string collector.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class LastNameCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<TransferHistoryUiState> {
    override suspend fun emit(value: TransferHistoryUiState) {
        collector.emit(value.inputText)
    }
}
