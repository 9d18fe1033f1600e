/*
 * Moshi-mapped payment record whose three JSON fields are all required, non-null values.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

class PaymentInfo2(
    @Json(name = "type") val type: String,
    @Json(name = "client_name") val clientName: String,
    @Json(name = "payment_id") val paymentId: Long
)
