/*
 * Moshi model for the nullable p2p_otp_enabled flag, defaulting to false.
 */
package uz.click.evo.data.remote.response.settings

import com.squareup.moshi.Json

data class TransferConfirmOtpResponse(
    @Json(name = "p2p_otp_enabled") val otpEnabled: Boolean? = false
)
