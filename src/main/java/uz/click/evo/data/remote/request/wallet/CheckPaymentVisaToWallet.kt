package uz.click.evo.data.remote.request.wallet

import uz.myid.android.sdk.zaa

/**
 * paymentId has no default, so every caller must supply it.
 */
data class CheckPaymentVisaToWallet(
        @zaa(name = "payment_id")
        val paymentId: String
)
