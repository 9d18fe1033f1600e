/*
 * Holds a title and recommendation items, empty by default.
 */
package uz.myid.android.sdk

data class RecommendationsDto(
    val title: String,
    val items: List<RecommendationItem> = listOf(),
) {
    override fun toString(): String = "SmpRecommendationsDto(title=$title, items=$items)"
}
