/*
 * Puts each emitted chat into the view model on the main thread and reapplies the contact for it.
 */
package uz.click.evo.ui.transfer.message

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import uz.click.evo.data.utils.network.Resource
import uz.click.evo.data.local.entity.TransferChat

class SelectedCardCollector(
    private val model: MessageViewModel,
) : FlowCollector<Resource<TransferChat>> {

    override suspend fun emit(selectedCard: Resource<TransferChat>) {
        withContext(Dispatchers.Main) {
            // Read before the assignment, because afterwards it would reflect the new chat.
            val hadChat = model.chat.value != null
            // A Resource without data sets the chat to null, so the next emission counts as a
            // first arrival again.
            model.chat.value = selectedCard.data
            model.applyContactIfChatExists()
            // History is only loaded the first time a chat arrives
            if (!hadChat) {
                model.loadChatHistory()
                model.reloadMessages()
            }
        }
    }
}
