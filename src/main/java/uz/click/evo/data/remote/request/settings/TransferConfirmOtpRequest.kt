/*
 * Moshi request body holding one flag, p2p_otp_enabled, which defaults to false.
 */
package uz.click.evo.data.remote.request.settings

import com.squareup.moshi.Json

data class TransferConfirmOtpRequest(
    @Json(name = "p2p_otp_enabled")
    val otpEnabled: Boolean = false
)
