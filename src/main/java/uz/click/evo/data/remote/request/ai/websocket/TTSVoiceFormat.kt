/*
 * Audio output formats, each serialized as the lowercase string in its SerialName.
 */
package uz.click.evo.data.remote.request.ai.websocket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TTSVoiceFormat{
    @SerialName("raw")
    RAW,
    @SerialName("wav")
    WAV,
    @SerialName("ogg")
    OGG
}
