/*
 * Chooses which list source feeds the transfer-history screen from a search trigger, then forwards
 * every value that source produces to the given collector.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf

import uz.click.evo.screens.transfer.history.core.models.MessageHeaderType

class CombinedFlowLambda(
    private val viewModel: TransferHistoryViewModel
) {
    suspend fun invokeWithState(
        collector: FlowCollector<Any?>,
        trigger: ItemsTrigger
    ) {
        val query = trigger.query
        val isRestricted = trigger.isRestricted
        val isLoadingMoreChats = trigger.isLoadingMoreChats
        // Branch order matters. A restricted device with an empty query gets only the restriction
        // header. A blank query pages pinned plus regular items. A query passing checkInputLength
        // runs a remote search, and anything else filters locally. Because the first test uses
        // isEmpty, a restricted query of a single space skips the header and takes the blank
        // branch.
        val flow: SuspendCollector<Any?> = when {
            isRestricted && query.isEmpty() ->
                flowOf(listOf(MessageHeader(MessageHeaderType.DEVICE_RESTRICTION)))

            query.isBlank() ->
                zipFlows(
                    combineTwo(
                        viewModel.transferApi.observePinned(
                            viewModel.state.value.isNotHistoryMode
                        ),
                        viewModel.itemsFlow,
                        MergeListsLambda(viewModel)::invokeMerge
                    ),
                    viewModel.pageSizeState,
                    PagePairLambda(viewModel, isLoadingMoreChats)::invokePagePair
                )
            viewModel.checkInputLength(query) ->
                zipFlows(
                    viewModel.itemsFlow,
                    viewModel.searchChats(query),
                    LoadResultLambda(viewModel, query)::invokeLoadResult
                )
            else ->
                combineTwo(
                    viewModel.transferApi
                        .observeFiltered(
                            query,
                            viewModel.state.value.isNotHistoryMode,
                            isRestricted
                        ),
                    viewModel.chatsFlow,
                    FilterPairLambda(viewModel)::invokeFilterPair
                )
        }
        emitAll(collector, flow)
    }
}
