/*
 * Holds one titled section of subscription items. Moshi maps the snake_case JSON keys onto the
 * fields, and toString labels it SubscriptionSectionResponse.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class SubscriptionSection(
    @field:Json(name = "section_title") val title: String = "",
    @field:Json(name = "section_items") val items: List<SubscriptionItemResponse> = emptyList(),
    @field:Json(name = "section_key") val key: String = "",
) {
    override fun toString(): String =
        "SubscriptionSectionResponse(title=$title, items=$items, key=$key)"
}
