/*
 * Moshi request body that pairs a chat id with a name string.
 */
package uz.click.evo.data.remote.request.transfer.chat

import com.squareup.moshi.Json

data class TransferChatEditRequest(
    @field:Json(name = "chat_id")
    var chatId: Long = 0,
    @field:Json(name = "name")
    var name: String = ""
)
