package uz.myid.android.sdk

internal data class SmpRecommendationsUi(
    val title: String,
    val items: ItemList2,
) {
    /**
     * False for an empty list.
     */
    fun hasAutoOrHome(): Boolean =
        items.any { it.type == ButtonType2.AUTO || it.type == ButtonType2.HOME }
}
