/*
 * Voice options, each encoded as the lowercase string in its SerialName.
 */
package uz.click.evo.data.remote.request.ai.websocket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TTSVoiceType{
    @SerialName("yulduz")
    YULDUZ,
    @SerialName("zamira")
    ZAMIRA
}
