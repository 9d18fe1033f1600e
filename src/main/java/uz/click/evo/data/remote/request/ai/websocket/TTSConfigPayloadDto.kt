/*
 * Serializable text-to-speech config message; the companion invoke builds one from a language
 * alone and fills the other fields with fixed defaults.
 */
package uz.click.evo.data.remote.request.ai.websocket

import kotlinx.serialization.Serializable

@Serializable
data class TTSConfigPayloadDto(
    val type: TTSMessageType,
    val voice: TTSVoiceType,
    val language: String,
    val speed: Float,
    val format: TTSVoiceFormat
) {
    companion object {
        /**
         * Lets TTSConfigPayloadDto(language) be called like a constructor, with type CONFIG, voice
         * YULDUZ, speed 1.0 and RAW format always set.
         */
        operator fun invoke(
            language: String
        ) = TTSConfigPayloadDto(
            type = TTSMessageType.CONFIG,
            voice = TTSVoiceType.YULDUZ,
            language = language,
            speed = 1.0f,
            format = TTSVoiceFormat.RAW
        )
    }
}
