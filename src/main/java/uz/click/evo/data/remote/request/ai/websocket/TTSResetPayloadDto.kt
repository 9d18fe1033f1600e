/*
 * Reset payload whose type field is fixed to "reset" when it is built through the companion.
 */
package uz.click.evo.data.remote.request.ai.websocket

import kotlinx.serialization.Serializable

@Serializable
data class TTSResetPayloadDto(
    val type: String,
){
    companion object {
        private const val TYPE_RESET = "reset"

        /**
         * A call written as TTSResetPayloadDto() with no arguments resolves here.
         */
        operator fun invoke(): TTSResetPayloadDto = TTSResetPayloadDto(
            type = TYPE_RESET
        )
    }
}
