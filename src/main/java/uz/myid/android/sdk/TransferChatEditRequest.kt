/*
 * Mutable request body with a chat id and name under keys chat_id and name.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class TransferChatEditRequest(
    @field:Json(name = "chat_id") var chatId: Long = 0L,
    @field:Json(name = "name") var name: String = ""
)
