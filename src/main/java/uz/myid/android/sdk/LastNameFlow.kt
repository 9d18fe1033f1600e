/*
 * Projects a UI-state stream onto its input text by routing it through LastNameCollector.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class LastNameFlow(
    private val source: SuspendCollector<TransferHistoryUiState>
) : SuspendCollector<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(LastNameCollector(collector))
    }
}
