/*
 * Models inbound text-to-speech websocket messages as a sealed hierarchy that
 * kotlinx.serialization decodes by reading the JSON "type" field to choose the audio, status or
 * error subclass.
 */
package uz.click.evo.data.remote.response.ai.websocket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("type")
sealed class TTSInboundMessage {

    /** {"type":"audio", "data":"..."} */
    @Serializable
    @SerialName("audio")
    data class TTSAudioMessage(
        val data: String
    ) : TTSInboundMessage()

    /** {"type":"status", "message":"..."} */
    @Serializable
    @SerialName("status")
    data class TTSStatusMessage(
        val message: String
    ) : TTSInboundMessage()

    /** {"type":"error", "error":"..."} */
    @Serializable
    @SerialName("error")
    data class TTSErrorMessage(
        val error: String
    ) : TTSInboundMessage()
}
