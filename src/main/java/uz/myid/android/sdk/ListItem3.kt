/*
 * Defines a closed set of immutable row models, each variant carrying only the data its row needs.
 * Because the interface is sealed, a when over a ListItem3 can cover every variant without an else
 * branch.
 */
package uz.myid.android.sdk

import uz.click.evo.screens.transfer.history.core.models.HeaderType
import uz.click.evo.screens.transfer.history.core.models.MessageHeaderType

sealed interface ListItem3 {
    /**
     * Carries no content besides index, which keeps otherwise identical placeholder rows unequal.
     */
    data class Shimmer(val index: Int) : ListItem3
    data class CardSelectionHeader(val name: String?, val isIdentified: Boolean) : ListItem3
    data class StandardHeader(val type: HeaderType) : ListItem3
    data class ContactItem(
        val contact: ContactItemState,
        val mobileNumber: String
    ) : ListItem3
    data class ChatItem(val chat: TransferAccountItem) : ListItem3
    data class InfoCardItem(
        val card: SearchedCardUiState,
        val isSelected: Boolean
    ) : ListItem3
    data class SelectableCardItem(
        val card: SearchedCardUiState,
        val chatId: Long?,
        val type: CardSource?,
        val participant: String?,
        val accountId: Long?,
    ) : ListItem3 {
        /**
         * True only when type is non-null; chatId, participant and accountId are not checked.
         */
        val hasType: Boolean get() = type != null
    }
    data class MessageHeader(
        val type: MessageHeaderType
    ) : ListItem3

    /**
     * A single stateless instance, so every use compares equal.
     */
    data object LoadMoreContacts : ListItem3

    data class LoadMoreChats(
        val isLoading: Boolean
    ) : ListItem3
    data class SearchResultHeader(
        val name: String,
        val isIdentified: Boolean
    ) : ListItem3

    data class SearchResultChatItem(
        val chat: TransferAccountItem,
        val isSelected: Boolean
    ) : ListItem3
}
