package uz.click.evo.data.remote.request.payment

import uz.myid.android.sdk.zaa

/**
 * paymentId defaults to 0 and can be reassigned, since it is var.
 */
data class PaymentHistoryRequest(
    @field:zaa(name = "payment_id")
    var paymentId: Long = 0
)
