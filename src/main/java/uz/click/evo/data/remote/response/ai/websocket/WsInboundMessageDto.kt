/*
 * Inbound websocket message shape for kotlinx.serialization: only type is required, so missing
 * content, time or lang keys decode as null.
 */
package uz.click.evo.data.remote.response.ai.websocket

import kotlinx.serialization.Serializable
import uz.click.evo.data.remote.response.ai.MessageContentSerializer
import uz.click.evo.data.remote.response.ai.rest.MessageContent

@Serializable
data class WsInboundMessageDto(
    val type: String,
    @Serializable(with = MessageContentSerializer::class)
    val content: MessageContent? = null,
    val time: String? = null,
    val lang: String? = null
)
