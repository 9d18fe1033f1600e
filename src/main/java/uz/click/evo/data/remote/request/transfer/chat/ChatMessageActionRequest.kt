/*
 * Moshi request body naming a message id and an action string, with a nested Data object
 * serialized under the data key.
 */
package uz.click.evo.data.remote.request.transfer.chat

import com.squareup.moshi.Json

data class ChatMessageActionRequest(
    @Json(name = "message_id")
    var messageId: String = "",

    @Json(name = "action")
    var action: String = "",

    @Json(name = "data")
    var param: Data = Data()
)
