package uz.click.evo.data.remote.request.report

import uz.myid.android.sdk.zaa

/**
 * Every field is nullable and defaults to null, so callers can set any subset of them.
 */
data class PaymentDetailRequest(
    @zaa(name = "payment_id") val paymentId: Long? = null,
    @zaa(name = "utrnno") val utrnno: String? = null,
    @zaa(name = "date_start") var dateStart: Long? = null,
    @zaa(name = "date_end") var dateEnd: Long? = null
)
