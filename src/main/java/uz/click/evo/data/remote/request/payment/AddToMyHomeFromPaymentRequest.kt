package uz.click.evo.data.remote.request.payment

import uz.myid.android.sdk.zaa

/**
 * Both ids are var and stay 0 until a caller assigns them.
 */
data class AddToMyHomeFromPaymentRequest(
    @field:zaa(name = "payment_id")
    var paymentId: Long = 0,

    @field:zaa(name = "myhome_id")
    var myHomeId: Long = 0
)
