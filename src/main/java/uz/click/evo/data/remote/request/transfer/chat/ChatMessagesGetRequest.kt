/*
 * Moshi request body selecting a chat by id, with an optional last message id that defaults to
 * null.
 */
package uz.click.evo.data.remote.request.transfer.chat

import com.squareup.moshi.Json

data class ChatMessagesGetRequest(
    @Json(name = "chat_id")
    var chatId: Long = 0L,
    @Json(name = "last_message_id")
    var lastMessageId: String? = null)
