/*
 * Moshi-mapped issuer group with an id, an image, a list of Item entries and a title.
 */
package uz.click.evo.data.remote.response.transfer

import com.squareup.moshi.Json

data class IssuerList(
    val id: Long = 0,
    @Json(name = "image") val image: String? = "",
    @Json(name = "items") val items: List<Item> = emptyList(),
    @Json(name = "title") val title: String = ""
)
