package uz.myid.android.sdk

/**
 * The marker rows of the transfer history's list (uz.click.evo.ui.transfer.history.TransferHistoryViewModel
 * puts them between its chats and contacts; written from that use): the pinned and recent chats'
 * headers, the next page's footer (loading while the page comes), the contacts' header, "show more
 * contacts" and the nothing-found row.
 */
sealed class TransferListItem {
    class PinnedHeader : TransferListItem()
    class RecentHeader : TransferListItem()
    data class LoadMoreItem(val isLoading: Boolean) : TransferListItem()
    class ShowMoreContactsItem : TransferListItem()
    class ContactsHeader : TransferListItem()
    class NothingFoundItem : TransferListItem()
}

/** The chat found with a searched card, as the history screen passes it on (its type is read). */
data class SearchedChatUiState(val chatId: Long?, val type: CardSource)

/** A transfer was sent in this chat; the history reloads. */
data class TransferSentEvent(val chatId: String)

/** A money request was sent in this chat; the history reloads. */
data class RequestSentEvent(val chatId: String)

/** This chat changed (renamed, pinned, read); the history reloads. */
data class ChatChangedEvent(val chatId: String)

/** Whether the new chats differ from the kept ones (null kept: they do). */
fun isChanged(old: List<Any>?, new: List<Any>): Boolean = old != new

/** Whether this list differs from the other (null other: it does). */
fun <T> differsFrom(list: List<T>, other: List<T>?): Boolean = list != other
