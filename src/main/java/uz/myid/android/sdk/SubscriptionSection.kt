package uz.myid.android.sdk

/**
 * Every property has a default, so a no-argument constructor also exists.
 */
data class SubscriptionSection(
    @field:t3d(name = "section_title") val title: String = "",
    @field:t3d(name = "section_items") val items: List<SubscriptionItemResponse> = emptyList(),
    @field:t3d(name = "section_key") val key: String = "",
) {
    override fun toString(): String =
        "SubscriptionSectionResponse(title=$title, items=$items, key=$key)"
}
