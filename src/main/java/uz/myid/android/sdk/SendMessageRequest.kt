/*
 * Moshi body for sending a chat message. All fields are mutable with defaults, so an instance can
 * be built empty and filled in.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class SendMessageRequest(
    @Json(name = "chat_id")
    var chatId: Long = 0,
    @Json(name = "message_type")
    var messageType: String = "",
    @Json(name = "parameters")
    var parameters: DebtParameters = DebtParameters(),
    @Json(name = "source")
    var source: String? = null
)
