/*
 * Syncs a chat for the input and emits shimmer placeholders as Success. It then emits the response
 * as Failure, or an empty UNKNOWN response as Failure if the sync throws.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class LoadPagesSuspendLambda(
    private val input: String,
    private val viewModel: TransferHistoryViewModel
) {
    suspend fun load(collector: FlowCollector<LoadResult>) {
        // An input of exactly 16 characters yields one shimmer; any other length yields two.
        val shimmers = if (input.length == 16) {
            listOf(Shimmer(payload = 0))
        } else {
            listOf(
                Shimmer(payload = 0),
                Shimmer(payload = 1)
            )
        }
        collector.emit(Success(shimmers))
        delayNanos(1000L)
        try {
            val response = viewModel.transferApi.syncChat(input)
            collector.emit(Failure(response))
        } catch (e: Exception) {
            collector.emit(
                Failure(
                    ResponseData(
                        status = ResponseStatus.UNKNOWN,
                        data = emptyList(),
                        cards = emptyList()
                    )
                )
            )
            viewModel.reportError(e)
        }
    }
}
