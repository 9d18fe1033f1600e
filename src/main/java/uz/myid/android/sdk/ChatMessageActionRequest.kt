package uz.myid.android.sdk

/**
 * Property param is serialized under the JSON key "data".
 */
internal data class ChatMessageActionRequest(
  @field:JsonName(name = "message_id")
  var messageId: String = "",
  @field:JsonName(name = "action")
  var action: String = "",
  @field:JsonName(name = "data")
  var param: AcceptCodeData = AcceptCodeData()
)
