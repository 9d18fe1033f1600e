/*
 * Request body for fetching autopay data tied to a service, serialized by Moshi under its @Json
 * keys.
 */
package uz.click.evo.data.remote.request.autopay

import com.squareup.moshi.Json

/**
 * Both autopay_id and payment_id are nullable and default to null, while api_version defaults to
 * 1.
 */
data class GetAutoPayDataRequest(
    @Json(name = "api_version") var apiVersion: Int = 1,
    @Json(name = "autopay_type") var autoPayType: Int = -1,
    @Json(name = "autopay_id") var autopayId: Long? = null,
    @Json(name = "payment_id") var paymentId: Long? = null,
    @Json(name = "service_id") var serviceId: Long = 0L
)
