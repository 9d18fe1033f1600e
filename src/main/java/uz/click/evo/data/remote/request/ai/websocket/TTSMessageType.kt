/*
 * Lists the kinds of websocket message for speech synthesis. Each constant is encoded as, and
 * decoded from, the lowercase string in its SerialName rather than its Kotlin name.
 */
package uz.click.evo.data.remote.request.ai.websocket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TTSMessageType{
    @SerialName("config")
    CONFIG,

    @SerialName("text")
    TEXT,

    @SerialName("rest")
    REST,

    @SerialName("end")
    END,

    @SerialName("audio")
    AUDIO,
    @SerialName("status")
    STATUS,
    @SerialName("error")
    ERROR,
}
