package uz.click.evo.screens.transfer.history.core.models

/**
 * Transfer History Item Content Type
 *
 * Kinds of items shown in the transfer history list.
 *
 * @property STANDARD_HEADER Standard section header
 * @property MESSAGE_HEADER Message or status header
 * @property CHAT Transfer chat item
 * @property CONTACT Contact item
 * @property SHIMMER Shimmer loading item
 * @property CARD_SELECTION_HEADER Card selection header
 * @property SEARCH_RESULT_HEADER Search result header
 * @property SELECTABLE_CARD Selectable card item
 * @property INFO_CARD Information card
 * @property SEARCH_RESULT_CHAT Search result chat item
 * @property LOAD_MORE_CHATS Load more chats item
 * @property LOAD_MORE_CONTACTS Load more contacts item
 */
enum class TransferHistoryItemContentType {
    STANDARD_HEADER,
    MESSAGE_HEADER,
    CHAT,
    CONTACT,
    SHIMMER,
    CARD_SELECTION_HEADER,
    SEARCH_RESULT_HEADER,
    SELECTABLE_CARD,
    INFO_CARD,
    SEARCH_RESULT_CHAT,
    LOAD_MORE_CHATS,
    LOAD_MORE_CONTACTS
}
