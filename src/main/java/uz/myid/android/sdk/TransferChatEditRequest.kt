package uz.myid.android.sdk

/**
 * Mutable fields; chatId 0 and an empty name are the defaults.
 */
data class TransferChatEditRequest(
    @field:JsonName(name = "chat_id") var chatId: Long = 0L,
    @field:JsonName(name = "name") var name: String = ""
)
