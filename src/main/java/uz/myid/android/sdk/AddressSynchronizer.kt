/*
 * Runs a background address sync: it reads the config, session state and monitoring section,
 * orders the monitoring items, drops those already pending, and clears each remaining item's
 * cache. It then fetches an update for each item's range and submits it as a batch under that
 * item's request id.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

internal class AddressSynchronizer(
    private val monitor: MonitoringClient,
    private val repository: SdkRepository,
    private val payloadBuilder: PayloadBuilder,
    private val comparator: AddressComparator
) : AddressSyncer {
    /**
     * Returns at once because the work runs in a coroutine launched in SdkScope, and awaitAll
     * keeps that coroutine running until every batch submission finishes.
     */
    override fun sync() {
        SdkScope.scope().launch {
            val config = repository.fetchConfig()
            val state = repository.fetchSessionState()
            val response = monitor.getMonitoringSection()
            // Keep only the requests that are not pending yet
            val items = comparator.order(response).filterNot { item ->
                comparator.contains(repository.getPendingIds(), item.requestId)
            }
            items.forEach { item ->
                repository.clearCache(item.requestId)
            }
            // Fetch each update in turn, then submit the batches concurrently
            items.map { item ->
                val update = repository.updateRequest(item.from, item.to)
                async {
                    val headers = payloadBuilder.batchKey(update, config, state, item.from, item.to)
                    val payloads = payloadBuilder.payloads(update, config, state, item.from, item.to)
                    repository.submitBatch(headers, item.requestId, payloads)
                }
            }.awaitAll()
        }
    }
}
