/*
 * Request body with a chat id, sent as chat_id, defaulting to 0.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class GetChatByIdRequest(
    @field:Json(name = "chat_id")
    var chatId: Long = 0L,
)
