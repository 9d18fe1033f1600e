/*
 * Holds one menu category parsed by Moshi, with its id taken from the "_id" key; only icon is
 * nullable.
 */
package uz.click.evo.data.remote.response.menuV2

import com.squareup.moshi.Json

data class MenuCategoriesV2Response(
    @Json(name = "_id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "is_featured") val isFeatured: Boolean,
    @Json(name = "slug") val slug: String,
    @Json(name = "icon") val icon: String?
)
