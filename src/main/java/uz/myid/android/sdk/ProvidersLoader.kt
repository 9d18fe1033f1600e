/*
 * Loads the home items into screen state and keeps isLoading set for the whole call. On success
 * the mapped items are submitted and search is turned off. On failure the error is handled and
 * every Pulse service is shown as a tile, with search turned on. Hidden events are refreshed after
 * either outcome, and finally clears isLoading even when an exception propagates.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

private suspend fun ProvidersLoader(viewModel: SmpViewModel) {
    viewModel.stateFlow.update { it.copy(isLoading = true) }

    try {
        runCatching {
            viewModel.smpItemsRepository.loadItems()
        }.onSuccess { response ->
            val newItems = viewModel.smpItemsUiMapper.map(response)
            // Dismissibility is computed from the newly mapped list before it is submitted.
            val hasDismissible = viewModel.checkDismissibleItems(newItems)
            viewModel.submitItems(newItems)
            viewModel.stateFlow.update {
                it.copy(
                    isDismissible = hasDismissible,
                    enableSearch = false,
                )
            }
        }.onFailure { e ->
            if (e is CancellationException) throw e
            // A cancellation is rethrown just above, so it skips both this handling and
            // refreshHiddenEvents.
            viewModel.handleError(e)
            // при ошибке показываем встроенный набор плиток
            val pulseList = PulseService.entries
                .map { SmpHomeUiItem.Tile.Pulse(it) }
                .toPersistentList()
            // The same pulse list fills stateItems and uniqueItems, and the ebooks and events
            // lists are emptied.
            viewModel.stateFlow.update {
                it.copy(
                    isDismissible = true,
                    stateItems = pulseList,
                    ebooksItems = persistentListOf(),
                    stateEvents = persistentListOf(),
                    uniqueItems = pulseList,
                    enableSearch = true,
                )
            }
        }
        viewModel.refreshHiddenEvents()
    } finally {
        viewModel.stateFlow.update {
            it.copy(isLoading = false)
        }
    }
}
