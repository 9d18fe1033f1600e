/*
 * Maps each ListItem variant to a TransferHistoryItemContentType and to a string key; both when
 * expressions list the same twelve variants.
 */
package uz.myid.android.sdk

import uz.click.evo.screens.transfer.history.core.models.TransferHistoryItemContentType

fun ListItem.toContentType(): TransferHistoryItemContentType = when (this) {
    is ListItem.StandardHeader -> TransferHistoryItemContentType.STANDARD_HEADER
    is ListItem.MessageHeader -> TransferHistoryItemContentType.MESSAGE_HEADER
    is ListItem.ChatItem -> TransferHistoryItemContentType.CHAT
    is ListItem.ContactItem -> TransferHistoryItemContentType.CONTACT
    is ListItem.Shimmer -> TransferHistoryItemContentType.SHIMMER
    is ListItem.CardSelectionHeader -> TransferHistoryItemContentType.CARD_SELECTION_HEADER
    is ListItem.SearchResultHeader -> TransferHistoryItemContentType.SEARCH_RESULT_HEADER
    is ListItem.SelectableCardItem -> TransferHistoryItemContentType.SELECTABLE_CARD
    is ListItem.InfoCardItem -> TransferHistoryItemContentType.INFO_CARD
    is ListItem.SearchResultChatItem -> TransferHistoryItemContentType.SEARCH_RESULT_CHAT
    is ListItem.LoadMoreChats -> TransferHistoryItemContentType.LOAD_MORE_CHATS
    // LoadMoreContacts is matched by equality with that single value rather than by a type check.
    ListItem.LoadMoreContacts -> TransferHistoryItemContentType.LOAD_MORE_CONTACTS
}

/**
 * Each key joins a prefix for its variant with an identifying field, e.g. an InfoCardItem whose
 * card.id is 7 gives info_card_7.
 */
fun ListItem.toKey(): String = when (this) {
    is ListItem.StandardHeader -> "header_${type.name}"
    is ListItem.MessageHeader -> "header_${type.name}"
    is ListItem.CardSelectionHeader -> "card_selection_$name"
    is ListItem.SearchResultHeader -> "search_result_$name"
    is ListItem.LoadMoreChats -> "load_more_chats"
    // The load-more entries get constant keys with no identifying field.
    ListItem.LoadMoreContacts -> "load_more_contacts"
    is ListItem.SelectableCardItem -> "selectable_card_${card.id}"
    is ListItem.InfoCardItem -> "info_card_${card.id}"
    is ListItem.ChatItem -> "chat_${chat.uniqueId ?: "${chat.fullName}_${chat.phone}"}"
    is ListItem.SearchResultChatItem -> "search_chat_${chat.uniqueId ?: "${chat.fullName}_${chat.phone}"}"
    is ListItem.ContactItem -> "contact_${contact.name}"
    is ListItem.Shimmer -> "shimmer_$index"
}
