package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The favourite transfers widget's state (TransferChatViewModel, TransferWidgetRoute). Written
 * from their calls: only the fields they set and read.
 */
internal data class ChatScreenState(
    val chats: ImmutableList<FavoriteChatState> = persistentListOf(),
    val selectedChat: FavoriteChatState? = null,
    val isNoCards: Boolean = false,
    val isVerifying: Boolean = false,
    val isUnverified: Boolean = false,
    val hasPendingSelection: Boolean = false,
    val isDraftsPending: Boolean = false,
    val isNetworkError: Boolean = false,
    val isFraud: Boolean = false,
)
