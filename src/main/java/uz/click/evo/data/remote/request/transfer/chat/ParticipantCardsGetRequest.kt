/*
 * Moshi request body that holds a single chat id under the key chat_id.
 */
package uz.click.evo.data.remote.request.transfer.chat

import com.squareup.moshi.Json

data class ParticipantCardsGetRequest(
    @field:Json(name = "chat_id")
    var chatId: Long = 0
)
