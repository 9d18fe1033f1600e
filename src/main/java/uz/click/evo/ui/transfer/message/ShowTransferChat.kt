/*
 * Applies the given transfer data to the view model, then calls applyFlagCache with this id and
 * key and false.
 */
package uz.click.evo.ui.transfer.message

import uz.click.evo.data.remote.response.transfer.TransferData

class ShowTransferChat(
    private val model: MessageViewModel,
    private val transferData: TransferData,
    private val id: Long,
    private val key: String,
) {
    suspend operator fun invoke() {
        model.applyTransferData(transferData)
        model.applyFlagCache(id, key, false)
    }
}
