/*
 * Serializable WebSocket request naming an interrupt action, with optional code content that
 * defaults to null.
 */
package uz.click.evo.data.remote.request.ai.websocket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InterruptContent(
    @SerialName("action_type") val actionType: String,
    @SerialName("content") val content: InterruptOtpContent? = null
)
