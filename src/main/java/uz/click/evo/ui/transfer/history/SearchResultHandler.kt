/*
 * Applies a search result to the view model by one of two paths. A single user-data match with
 * flags.a set shows that user and their cards, and any other result merges the server chats with
 * local contacts into the search list. Both paths set uiState and emptySearchEvent.
 */
package uz.click.evo.ui.transfer.history

import items.SearchListItem
import kotlinx.coroutines.CoroutineScope
import of.u_2
import uz.click.evo.data.local.dto.transfer.TransferSearchResultDto
import uz.click.evo.data.local.dto.transfer.TransferSearchType

internal class SearchResultHandler(
  private val dto: TransferSearchResultDto,
  private val flags: u_2,
  private val model: TransferHistoryViewModel,
) {
  internal suspend fun runInScope(scope: CoroutineScope) {
    // All three conditions must hold; USER_DATA with several entries takes the merge path.
    if (dto.type == TransferSearchType.USER_DATA
      && dto.data
        .size == 1 && flags.a
    ) {
      val list = ArrayList<Any>()
      // selectedChat is assigned before the header reads it, so these !! calls find it set.
      model.selectedChat = dto.data[0]
      // The list holds the header, then the users, then the cards, and it goes to fraudWarning,
      // not chatList.
      list.add(
        SearchListItem.Header(
          model.selectedChat!!.name,
          model.selectedChat!!.isIdentified)
      )
      list.addAll(dto.data)
      list.addAll(dto.cards)
      model.fraudWarning.postValue(list)
      model.uiState.value = ScreenState.UserFound
      model.emptySearchEvent.value = false
    } else {
      // Listga kontaktlarni ham qo'shib chiqarish
      val chats = mergeContactsOf(model, dto.data, model.contacts ?: emptyList())
      val list = buildSearchItemsOf(
        model,
        chats,
        model.contacts,
        model.searchText)
      model.chatList.value = list
      model.uiState.value = ScreenState.SearchResults
      // Uses the same match rule as the contacts-only search: "998" plus the number must contain
      // the search text.
      val filteredContacts = (model.contacts ?: listOf()).filter { contact ->
        "998".plus(contact.mobileNumber)
          .contains(model.searchText)
      }
      // This is true only when neither the server data nor any local contact matches.
      model.emptySearchEvent.value =
        (dto.data.isEmpty() && filteredContacts.isEmpty())
      model.emptyVisibility.value =
        (chats.isNotEmpty())
      // True only when exactly one merged chat results.
      model.toastMessage.value = (chats.size == 1)
    }
  }
}
