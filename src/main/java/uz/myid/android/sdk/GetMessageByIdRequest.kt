package uz.myid.android.sdk

/**
 * Every field has a default, so an empty request can be built and filled in later.
 */
data class GetMessageByIdRequest(
    @JsonField(name = "chat_id")
    var chatId: Long = 0L,
    @JsonField(name = "message_id")
    var messageId: String = "",
)
