package uz.click.evo.data.remote.response.wallet

import uz.myid.android.sdk.zaa

/**
 * Both fields are non-null and default to empty strings.
 */
data class TransferVisaToWallet(
    @zaa("payment_id")
    val paymentId: String = "",
    @zaa("payment_url")
    val paymentUrl: String = ""
)
