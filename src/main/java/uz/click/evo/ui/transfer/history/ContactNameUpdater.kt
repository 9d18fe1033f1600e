/*
 * Handles a contact lookup: a single chat opens under the contact's name, any other count raises a
 * refresh error, and loading ends in both cases.
 */
package uz.click.evo.ui.transfer.history

import kotlinx.coroutines.CoroutineScope
import uz.click.evo.data.local.entity.Contact
import uz.click.evo.data.local.entity.TransferChat

internal class ContactNameUpdater(
  private val chats: List<TransferChat>,
  private val contact: Contact,
  private val model: TransferHistoryViewModel,
) {
  internal suspend fun runInScope(scope: CoroutineScope) {
    // Zero chats and several chats both take the error path.
    if (chats.size == 1) {
      val chat = chats[0]
      chat.name = contact.name
      model.openChatEvent.value = chat
    } else {
      model.errorRefreshEvent.call()
    }
    model.loading.value = false
  }
}
