/*
 * Holds a chat message action; Moshi maps its fields to message_id, action and data keys.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

internal data class ChatMessageActionRequest(
  @field:Json(name = "message_id")
  var messageId: String = "",
  @field:Json(name = "action")
  var action: String = "",
  @field:Json(name = "data")
  var param: AcceptCodeData = AcceptCodeData()
)
