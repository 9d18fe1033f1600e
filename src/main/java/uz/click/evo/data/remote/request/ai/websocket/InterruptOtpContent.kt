/*
 * Serializable pair of codes sent under the keys "taf-code" and "confirm-code"; each may be null.
 */
package uz.click.evo.data.remote.request.ai.websocket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InterruptOtpContent(
    @SerialName("taf-code") val tafCode: String? = null,
    @SerialName("confirm-code") val otpCode: String? = null
)
