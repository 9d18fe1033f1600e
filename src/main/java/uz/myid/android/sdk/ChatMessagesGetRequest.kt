/*
 * Moshi request body naming a chat and, optionally, the last message id.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class ChatMessagesGetRequest(
    @Json(name = "chat_id") var chatId: Long = 0,
    @Json(name = "last_message_id") var lastMessageId: String? = null
)
