package uz.myid.android.sdk

/**
 * chatId is sent under the JSON key chat_id and defaults to 0.
 */
data class GetChatByIdRequest(
    @field:JsonName(name = "chat_id")
    var chatId: Long = 0L,
)
