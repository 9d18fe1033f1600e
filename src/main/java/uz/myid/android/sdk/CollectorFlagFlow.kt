/*
 * Turns a stream of transfer-history UI states into a stream of their contacts-permission flags.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class CollectorFlagFlow(
    private val source: SuspendCollector<TransferHistoryUiState>
) : SuspendCollector<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(FlagCollector(collector))
    }
}
