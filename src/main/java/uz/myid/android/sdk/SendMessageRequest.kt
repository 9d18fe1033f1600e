package uz.myid.android.sdk

/**
 * Every field defaults to empty or zero, except source, which stays null unless set.
 */
data class SendMessageRequest(
    @JsonName("chat_id")
    var chatId: Long = 0,
    @JsonName("message_type")
    var messageType: String = "",
    @JsonName("parameters")
    var parameters: DebtParameters = DebtParameters(),
    @JsonName("source")
    var source: String? = null
)
