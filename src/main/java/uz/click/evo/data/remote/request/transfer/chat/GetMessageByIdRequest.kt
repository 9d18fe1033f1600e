/*
 * Moshi request body identifying a message by its chat id and message id together.
 */
package uz.click.evo.data.remote.request.transfer.chat

import com.squareup.moshi.Json

data class GetMessageByIdRequest(
    @Json(name = "chat_id")
    var chatId: Long = 0L,
    @Json(name = "message_id")
    var messageId: String = ""
    )
