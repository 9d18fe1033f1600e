package uz.click.evo.data.remote.response.settings

import uz.myid.android.sdk.zaa

/**
 * The default is false, but the type still admits null; compare with true rather than assume
 * non-null.
 */
data class TransferConfirmOtpResponse(
    @zaa(name = "p2p_otp_enabled") val otpEnabled: Boolean? = false
)
