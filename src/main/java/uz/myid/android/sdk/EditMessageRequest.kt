/*
 * Moshi request body naming a message by id and giving its new text.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class EditMessageRequest(
    @Json(name = "message_id")
    var messageId: String = "",
    @Json(name = "text")
    var text: String = ""
)
