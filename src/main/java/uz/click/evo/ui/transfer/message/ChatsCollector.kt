/*
 * Stores each emitted contact list in the view model on the main thread.
 */
package uz.click.evo.ui.transfer.message

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ChatsCollector(
    private val model: MessageViewModel,
) : FlowCollector<List<Contact>> {

    override suspend fun emit(list: List<Contact>) {
        withContext(Dispatchers.Main) {
            model.setContacts(list)
            // Runs after setContacts so it sees the new list.
            model.applyContactIfChatExists()
        }
    }
}
