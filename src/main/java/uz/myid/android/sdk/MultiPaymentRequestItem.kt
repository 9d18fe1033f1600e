/*
 * Holds one entry of a multi-payment request, which Moshi serializes under the snake_case JSON
 * keys named in the annotations.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

public data class MultiPaymentRequestItem(
    @Json(name = "service_id") val serviceId: Long,
    @Json(name = "account") val account: String,
    @Json(name = "amount") val amount: String,
    @Json(name = "params") val params: String,
)
