package uz.myid.android.sdk

/**
 * Every field has a default, so the class can be built with no arguments; userRating and canRateAt
 * stay null when unset.
 */
data class MiniappRatingResponse(
    @field:t3d(name = "rating") val rating: Double = 0.0,
    @field:t3d(name = "rating_count") val ratingCount: Int = 0,
    @field:t3d(name = "badge_code") val badgeCode: String = "",
    @field:t3d(name = "badge_label") val badgeLabel: String = "",
    @field:t3d(name = "user_rating") val userRating: Int? = null,
    @field:t3d(name = "can_rate_at") val canRateAt: String? = null
)
