package uz.click.evo.data.remote.response.wallet

import uz.myid.android.sdk.zaa

/**
 * Unlike the transfer response, every field here is required, with no defaults.
 */
data class VisaToWalletPaymentStatus(
    @zaa("payment_id")
    val paymentId: String,
    @zaa("payment_status")
    val paymentStatus: Int,
    @zaa("status_description")
    val description: String
)
