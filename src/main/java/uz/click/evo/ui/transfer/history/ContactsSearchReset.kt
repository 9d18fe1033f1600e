/*
 * Rebuilds the search results from contacts alone, with an empty chat list, and posts them with
 * their visibility flags.
 */
package uz.click.evo.ui.transfer.history

import kotlinx.coroutines.CoroutineScope

internal class ContactsSearchReset(private val model: TransferHistoryViewModel) {
  internal suspend fun runInScope(scope: CoroutineScope) {
    val items = buildSearchItemsOf(
      model,
      listOf(),
      model.contacts,
      model.searchText,
    )
    // A contact matches when "998" followed by its number contains the search text; for example,
    // number 901234567 matches "99890".
    val filteredContacts = (model.contacts ?: listOf()).filter { contact ->
      "998".plus(contact.mobileNumber)
        .contains(model.searchText)
    }
    // Uses postValue so this can run off the main thread, and the values arrive later in posting
    // order.
    model.chatList.postValue(items)
    model.uiState.postValue(ScreenState.SearchResults)
    model.emptyVisibility.postValue(false)
    model.toastMessage.postValue(false)
    model.emptySearchEvent.postValue(filteredContacts.isEmpty())
  }
}
