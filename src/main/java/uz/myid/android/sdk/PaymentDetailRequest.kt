/*
 * Carries criteria for a payment detail lookup. Every field is nullable and defaults to null, so
 * callers set only the ones they use.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class PaymentDetailRequest(
    @field:Json(name = "payment_id")
    val paymentId: Long? = null,
    @field:Json(name = "utrnno")
    val utrnno: String? = null,
    @field:Json(name = "date_start")
    var dateStart: Long? = null,
    @field:Json(name = "date_end")
    var dateEnd: Long? = null
)
