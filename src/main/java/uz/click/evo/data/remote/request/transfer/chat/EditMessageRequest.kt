/*
 * Moshi request body pairing a message id with a text string, both empty by default.
 */
package uz.click.evo.data.remote.request.transfer.chat

import com.squareup.moshi.Json

data class EditMessageRequest(
    @Json(name = "message_id")
    var messageId: String = "",

    @Json(name = "text")
    var text: String = ""
)
