/*
 * Forwards only the contacts-permission flag of each UI state to the downstream collector.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class FlagCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<TransferHistoryUiState> {
    override suspend fun emit(value: TransferHistoryUiState) {
        collector.emit(value.isContactsPermissionGranted)
    }
}
