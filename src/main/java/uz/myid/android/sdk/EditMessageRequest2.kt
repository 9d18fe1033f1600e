package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * Request to edit a message.
 * @property[messageId] The id of the message being edited
 * @property[text] The new message text
 */
data class EditMessageRequest2(
    @Json(name = "message_id")
    var messageId: Int = 0,
    @Json(name = "text")
    var text: String = ""
)
