package uz.myid.android.sdk

/**
 * Recommendation request
 *
 * @param lat latitude
 * @param lng longitude
 */
data class VenuesRecommendationsRequest(
    @t3d(name = "lat")
    val lat: Double?,
    @t3d(name = "lng")
    val lng: Double?,
)
