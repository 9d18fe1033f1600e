/*
 * Groups titled recommendation items with a flag for top placement.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList

internal data class SmpRecommendationsUi(
    val title: String,
    val items: ImmutableList<SmpRecommendationUi>,
    val showAtTop: Boolean = false,
) {
    /**
     * False when items is empty; otherwise true if any item's type is AUTO or HOME.
     */
    fun hasAutoOrHome(): Boolean =
        items.any { it.type == SmpRecommendationType.AUTO || it.type == SmpRecommendationType.HOME }
}
