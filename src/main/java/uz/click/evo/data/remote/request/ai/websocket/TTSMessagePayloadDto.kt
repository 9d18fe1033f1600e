/*
 * Serializable payload that pairs a payload kind with its text.
 */
package uz.click.evo.data.remote.request.ai.websocket

import kotlinx.serialization.Serializable

@Serializable
internal data class TTSMessagePayloadDto(
    val type: TTSMessagePayloadType,
    val text: String,
)
