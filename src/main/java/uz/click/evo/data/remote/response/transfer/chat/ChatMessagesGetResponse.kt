/*
 * Describes one chat message read from JSON, with its ids, type, timestamp, read status, text and
 * nested invoice and payment objects.
 */
package uz.click.evo.data.remote.response.transfer.chat

import com.squareup.moshi.Json

data class ChatMessagesGetResponse(
    @Json(name = "message_id") var messageId: String = "",
    @Json(name = "chat_id") var chatId: Int = 0,
    @Json(name = "created_at") var createdAt: Int = 0,
    @Json(name = "data") var details: Data? = null,
    @Json(name = "message_type") var messageType: String = "",
    @Json(name = "payment") var payment: Payment = Payment(),
    @Json(name = "read_status") var readStatus: Int = 0,
    @Json(name = "confirmation") var confirmation: Int? = 0,
    @Json(name = "text") var text: String? = null,
    @Json(name = "user_id") var userId: String = "")
