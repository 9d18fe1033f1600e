/*
 * Converts a stored TransferChat into the favourite transfers widget's FavoriteChatState.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.TransferChat

/** A stored transfer chat as the favourite transfers widget's item (written from TransferChatViewModel). */
internal object ChatItemMapper {
    /**
     * Every listed field is copied unchanged under the same name. A field added to either type
     * needs its own line here, or the widget keeps its default.
     */
    fun toItem(chat: TransferChat): FavoriteChatState = FavoriteChatState(
        id = chat.id,
        chatId = chat.chatId,
        name = chat.name,
        participant = chat.participant,
        participantMasked = chat.participantMasked,
        lastMessageId = chat.lastMessageId,
        lastMessageDate = chat.lastMessageDate,
        type = chat.type,
        imageUrl = chat.imageUrl,
        unreadCount = chat.unreadCount,
        cardNumberHash = chat.cardNumberHash,
        pinned = chat.pinned,
        isFavorite = chat.isFavorite,
        isIdentified = chat.isIdentified,
        isPremium = chat.isPremium,
        profileName = chat.profileName,
        mergedFromContact = chat.mergedFromContact,
    )
}
