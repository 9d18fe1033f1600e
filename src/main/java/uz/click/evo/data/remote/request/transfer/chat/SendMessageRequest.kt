/*
 * Moshi request body for posting a chat message. It carries a chat id, a message type string, a
 * nested Parameters object and an optional source.
 */
package uz.click.evo.data.remote.request.transfer.chat

import com.squareup.moshi.Json

data class SendMessageRequest(
    @field:Json(name = "chat_id")
    var chatId: Long = 0,

    @field:Json(name = "message_type")
    var messageType: String = "",

    @field:Json(name = "parameters")
    var parameters: Parameters = Parameters(),
    @field:Json(name = "source")
    var source: String? = null
)
