/*
 * Holds one block parsed with Moshi, each property bound to the JSON key named in its @Json
 * annotation.
 */
package uz.click.evo.data.remote.response.smp

import com.squareup.moshi.Json

/**
 * Only subtitle, addDeeplink and details are nullable; every other field defaults to an empty
 * string.
 */
data class SmpBlock(
    @Json(name = "type") val type: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "subtitle") val subtitle: String? = null,
    @Json(name = "description") val description: String = "",
    @Json(name = "icon") val icon: String = "",
    @Json(name = "image") val image: String = "",
    @Json(name = "deeplink") val deeplink: String = "",
    @Json(name = "add_deeplink") val addDeeplink: String? = null,
    @Json(name = "details") val details: SmpBlockDetails? = null
)
