/*
 * Moshi request body that identifies one chat by id under the key chat_id.
 */
package uz.click.evo.data.remote.request.transfer.chat

import com.squareup.moshi.Json

data class TransferChatDeleteRequest(
    @field:Json(name = "chat_id")
    var chatId: Long = 0
)
