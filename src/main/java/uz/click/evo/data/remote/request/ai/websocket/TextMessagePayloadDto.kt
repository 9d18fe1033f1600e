/*
 * Holds a text message for a thread; threadId serializes as thread_id.
 */
package uz.click.evo.data.remote.request.ai.websocket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx Json drops type's default value unless encodeDefaults is enabled.
 */
@Serializable
data class TextMessagePayloadDto(
    @SerialName("thread_id") val threadId: String,
    val type: String = "text_message",
    val content: String
)
