/*
 * Moshi-mapped nearby user; clientId and phoneNumber are non-null without defaults, so JSON
 * missing them cannot decode, while receiving defaults to an empty list.
 */
package uz.click.evo.data.remote.response.click_radar

import com.squareup.moshi.Json

data class NearbyUserResponse(
    @Json(name = "client_id") val clientId: Long,
    @Json(name = "name") val name: String?,
    @Json(name = "phone_number") val phoneNumber: String,
    @Json(name = "image_url") val imageUrl: String? = null,
    @Json(name = "distance") val distance: Double? = null,
    @Json(name = "receiving") val receiving: List<NearbyReceiving> = emptyList()
)
