/*
 * Payload kind tag whose only constant, TEXT, serializes as "text".
 */
package uz.click.evo.data.remote.request.ai.websocket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class TTSMessagePayloadType{
    @SerialName("text")
    TEXT
}
