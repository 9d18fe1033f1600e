package uz.myid.android.sdk

data class EditMessageRequest(
    @JsonField(name = "message_id")
    var messageId: String = "",
    @JsonField(name = "text")
    var text: String = ""
)
