/*
 * Holds rating data for a mini app and formats its average for display.
 */
package uz.myid.android.sdk

data class MiniAppRating(
    val rating: Double,
    val ratingCount: Int = 0,
    val badgeCode: String = "",
    val badgeLabel: String = "",
    val userRating: Int? = null,
    val canRateAt: String? = null
) {
    /**
     * A rating of 0.0 or below gives null; 4.66 gives "4.7".
     */
    fun formattedRatingOrNull(): String? = rating
        .takeIf { it > 0.0 }
        ?.toMiniAppRatingLabel()
}

/** One decimal, as ratings are shown ("4.7"). */
internal fun Double.toMiniAppRatingLabel(): String = String.format(java.util.Locale.US, "%.1f", this)
