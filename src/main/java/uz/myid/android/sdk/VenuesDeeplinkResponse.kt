/*
 * Moshi maps the snake_case JSON keys to nullable properties, so a key that is absent reads as
 * null.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class VenuesDeeplinkResponse(

    @Json(name = "cluster_id") val clusterId: Long?,

    @Json(name = "service_id") val serviceId: Long?,

    @Json(name = "deeplink") val deeplink: String?,

)
