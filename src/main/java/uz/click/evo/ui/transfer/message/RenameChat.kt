/*
 * Renames the chat and republishes it in the view model, then reloads history and messages and
 * restarts collection of cached transfer states.
 */
package uz.click.evo.ui.transfer.message

import uz.click.evo.data.local.entity.TransferChat

class RenameChat(
    private val model: MessageViewModel,
    private val transferChat: TransferChat,
    private val newName: String,
) {
    suspend operator fun invoke() {
        val liveChat = model.chat
        transferChat.name = newName
        liveChat.value = transferChat
        model.loadChatHistory()
        model.reloadMessages()
        model.startCollectingCachedTransferStates()
    }
}
