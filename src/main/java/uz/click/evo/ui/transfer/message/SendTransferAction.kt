/*
 * Suspend action that applies the stored transfer data to MessageViewModel, then sets the flag for
 * this chat id and cache key to false, in that order.
 */
package uz.click.evo.ui.transfer.message

import kotlinx.coroutines.CoroutineScope
import uz.click.evo.data.remote.response.transfer.TransferData

internal class SendTransferAction(
    private val viewModel: MessageViewModel,
    private val transferData: TransferData,
    private val chatId: Long,
    private val cacheKey: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.applyTransferData(transferData)
        viewModel.cacheFlag(chatId, cacheKey, false)
    }
}
