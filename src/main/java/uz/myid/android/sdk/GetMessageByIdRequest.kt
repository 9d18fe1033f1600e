/*
 * Request body naming a chat and a message, with JSON names for Moshi.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class GetMessageByIdRequest(
    @Json(name = "chat_id")
    var chatId: Long = 0L,
    @Json(name = "message_id")
    var messageId: String = "",
)
