package uz.myid.android.sdk

/**
 * Request to edit a message.
 * @property[messageId] The id of the message being edited
 * @property[text] The new message text
 */
data class EditMessageRequest(
    @JsonField(name = "message_id")
    var messageId: Int = 0,
    @JsonField(name = "text")
    var text: String = ""
)
