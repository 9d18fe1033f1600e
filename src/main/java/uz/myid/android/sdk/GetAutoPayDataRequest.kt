/*
 * Moshi request body that maps camelCase properties to snake_case JSON keys; if unset, the autopay
 * type stays -1, both ids stay null and the service id is 0.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class GetAutoPayDataRequest(
    @Json(name = "api_version") var apiVersion: Int = 1,
    @Json(name = "autopay_type") var autoPayType: Int = -1,
    @Json(name = "autopay_id") var autopayId: Long? = null,
    @Json(name = "payment_id") var paymentId: Long? = null,
    @Json(name = "service_id") var serviceId: Long = 0,
)
