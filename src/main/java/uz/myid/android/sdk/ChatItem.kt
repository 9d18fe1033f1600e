package uz.myid.android.sdk

/**
 * An item of the assistant chat's message list (ChatUiState.messages), written from its callers:
 * ChatViewModel finds items by [id]; ChatMessage's cases override both members.
 */
interface ChatItem {
    val id: String
    val time: String?
}
