/*
 * Routes each OfflineEvent it is handed to one of three caller-supplied callbacks, forwarding the
 * Boolean carried by a Data event.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class OfflineFlowCollector(
    private val onPrimaryEvent: () -> Unit,
    private val onDataEvent: (Boolean) -> Unit,
    private val onSecondaryEvent: () -> Unit,
) : FlowCollector<OfflineEvent> {
    override suspend fun emit(offlineEvent: OfflineEvent) {
        when (offlineEvent) {
            OfflineEvent.Primary -> onPrimaryEvent()
            is OfflineEvent.Data -> onDataEvent(offlineEvent.value)
            OfflineEvent.Secondary -> onSecondaryEvent()
        }
    }
}
