/*
 * Moshi request body pairing a numeric message_id with a new text value.
 */
package uz.click.evo.data.remote.request.transfer

import com.squareup.moshi.Json

data class EditMessageRequest(
    @Json(name = "message_id")
    var messageId: Int = 0,

    @Json(name = "text")
    var text: String = ""
)
