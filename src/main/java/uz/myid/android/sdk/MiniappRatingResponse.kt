/*
 * Holds rating data that Moshi reads from snake_case JSON keys. userRating and canRateAt may be
 * null; the other fields default to zero or empty text.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class MiniappRatingResponse(
    @field:Json(name = "rating") val rating: Double = 0.0,
    @field:Json(name = "rating_count") val ratingCount: Int = 0,
    @field:Json(name = "badge_code") val badgeCode: String = "",
    @field:Json(name = "badge_label") val badgeLabel: String = "",
    @field:Json(name = "user_rating") val userRating: Int? = null,
    @field:Json(name = "can_rate_at") val canRateAt: String? = null
)
