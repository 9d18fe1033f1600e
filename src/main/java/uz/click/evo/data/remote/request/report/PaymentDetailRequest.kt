/*
 * Request body identifying a payment by paymentId and/or utrnno, with optional date bounds; all
 * four fields default to null. The identifiers are vals fixed at construction, while the two dates
 * are vars a caller can set later.
 */
package uz.click.evo.data.remote.request.report

import com.squareup.moshi.Json

data class PaymentDetailRequest(
    @Json(name = "payment_id") val paymentId: Long? = null,
    @Json(name = "utrnno") val utrnno: String? = null,
    @Json(name = "date_start") var dateStart: Long? = null,
    @Json(name = "date_end") var dateEnd: Long? = null
)
