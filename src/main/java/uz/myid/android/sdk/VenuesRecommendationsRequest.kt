package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * Recommendation request
 *
 * @param lat latitude
 * @param lng longitude
 */
data class VenuesRecommendationsRequest(
    @Json(name = "lat")
    val lat: Double?,
    @Json(name = "lng")
    val lng: Double?,
)
