package uz.myid.android.sdk

import uz.click.evo.data.local.entity.TransferChat

/**
 * A transfer chat as the history list shows it; chatId, participant and name make the key the view
 * model looks the chat up by.
 */
data class TransferAccountItem(
    val chatId: Long?,
    val participant: String,
    val name: String,
    val isPinned: Boolean,
    val isIdentified: Boolean,
    val imageUrl: String?,
    val unreadCount: Int,
)

fun TransferChat.toAccountItem(): TransferAccountItem = TransferAccountItem(
    chatId = chatId,
    participant = participant,
    name = name,
    isPinned = pinned,
    isIdentified = isIdentified,
    imageUrl = imageUrl,
    unreadCount = unreadCount,
)
