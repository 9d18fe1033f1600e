/*
 * Emits true for each UI state whose pending items hold no Blocked entry; an empty pending list
 * gives true.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PendingItemsFlow(
    private val upstream: Flow<MyHomeUiState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { state ->
            val noneBlocked = state.pendingItems.none { it is PendingItem.Blocked }
            collector.emit(noneBlocked)
        }
    }
}
