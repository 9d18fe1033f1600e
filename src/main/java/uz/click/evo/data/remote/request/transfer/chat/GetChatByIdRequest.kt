/*
 * Moshi request body carrying only a chat id, which defaults to zero.
 */
package uz.click.evo.data.remote.request.transfer.chat

import com.squareup.moshi.Json

data class GetChatByIdRequest(
    @Json(name = "chat_id")
    var chatId: Long = 0)
