/*
 * Moshi JSON body holding one chat_id, zero unless the caller sets it.
 */
package uz.click.evo.data.remote.request.cards

import com.squareup.moshi.Json

data class GetCardNumberByChatIdRequest(
    @Json(name = "chat_id")
    val chatId: Long = 0
)
