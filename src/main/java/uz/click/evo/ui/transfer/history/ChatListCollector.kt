/*
 * Filters each emitted chat list on the dispatcher from u0_2.c(), stores it on the view model when
 * it differs, and rebuilds the display items.
 */
package uz.click.evo.ui.transfer.history

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import types.ChatType
import uf.u0_2
import util.chatsChanged
import uz.click.evo.data.local.entity.TransferChat

internal class ChatListCollector(private val model: TransferHistoryViewModel) :
  FlowCollector<List<TransferChat>> {
  override suspend fun emit(value: List<TransferChat>) {
    withContext(u0_2.c()) {
      var chatList: List<TransferChat> = ArrayList(value)
      // When the view model is locked or promo-blocked, only PHONE chats are kept.
      if (model.isLocked || model.isPromoBlocked) {
        chatList = chatList.filter { it.type == ChatType.PHONE }
      }
      if (
        chatsChanged(model.chats, chatList)
      ) {
        model.chats = chatList
        refreshDisplayItemsOf(model)
      } else if (model.chats == null) {
        refreshDisplayItemsOf(model)
      }
    }
  }
}
