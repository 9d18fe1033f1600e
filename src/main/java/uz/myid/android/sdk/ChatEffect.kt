package uz.myid.android.sdk

/** What the favourite transfers widget opens for a tapped chat (written from TransferChatViewModel). */
internal sealed interface ChatEffect {
    /** A chat between the user's own cards. */
    data object OpenSelf : ChatEffect

    data class OpenChat(val chat: FavoriteChatState) : ChatEffect
}
