/*
 * Metadata for venue recommendations, read from JSON by Moshi; ttl and limit fall back to the
 * companion constants when the constructor gets no value for them.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class VenuesRecommendationsMeta(
    @field:Json(name = "ttl")
    val ttl: Int = DEFAULT_TTL_SECONDS,
    @field:Json(name = "source")
    val source: String?,
    @field:Json(name = "limit")
    val limit: Int = DEFAULT_LIMIT,
) {
    companion object {
        const val DEFAULT_TTL_SECONDS = 60
        const val DEFAULT_LIMIT = 20
    }
}
