/*
 * Holds one recommendation entry; all six text fields are required, with no defaults.
 */
package uz.myid.android.sdk

internal data class SmpRecommendationItemDto(
    val type: String,
    val iconUrl: String,
    val title: String,
    val subtitle: String,
    val buttonLabel: String,
    val deeplink: String,
)
