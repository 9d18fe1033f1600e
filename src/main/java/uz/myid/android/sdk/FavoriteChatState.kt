/*
 * Holds one favorite chat entry as a data class with read-only fields: ids, name, participant,
 * last message, unread count, and pinned, favorite, identified and premium flags.
 */
package uz.myid.android.sdk

internal data class FavoriteChatState(
    val id: Long,
    val chatId: Long?,
    val name: String,
    val participant: String,
    val participantMasked: String?,
    val lastMessageId: Long?,
    val lastMessageDate: Long?,
    val type: CardSource,
    val imageUrl: String?,
    val unreadCount: Int,
    val cardNumberHash: String?,
    val pinned: Boolean,
    val isFavorite: Boolean,
    val isIdentified: Boolean,
    val isPremium: Boolean,
    val profileName: String?,
    val mergedFromContact: Boolean,
)
