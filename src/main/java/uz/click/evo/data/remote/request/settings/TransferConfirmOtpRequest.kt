package uz.click.evo.data.remote.request.settings

import uz.myid.android.sdk.zaa

/**
 * With no arguments otpEnabled is false; pass true explicitly to enable.
 */
data class TransferConfirmOtpRequest(
    @zaa(name = "p2p_otp_enabled")
    val otpEnabled: Boolean = false
)
