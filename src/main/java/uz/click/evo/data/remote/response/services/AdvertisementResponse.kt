/*
 * Holds one advertisement mapped from JSON keys by Moshi: an image, an optional link and analytics
 * names.
 */
package uz.click.evo.data.remote.response.services

import com.squareup.moshi.Json

/**
 * Only image is non-null; it defaults to an empty string.
 */
data class AdvertisementResponse(
    @Json(name = "url")
    var url: String? = null,
    @Json(name = "image")
    var image: String = "",
    @Json(name = "analytics_variable")
    var analyticsVariable: String? = null,
    @Json(name = "analytics_view_variable")
    var analyticsViewVariable: String? = null
)
