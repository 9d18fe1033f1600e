package uz.myid.android.sdk

/**
 * Both properties are var, so a request can be built empty and filled in afterwards.
 */
data class ChatMessagesGetRequest(
    @JsonName(name = "chat_id") var chatId: Long = 0,
    @JsonName(name = "last_message_id") var lastMessageId: String? = null
)
