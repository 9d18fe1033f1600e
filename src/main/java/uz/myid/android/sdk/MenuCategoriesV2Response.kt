/*
 * Moshi model for a menu category; the JSON key _id maps to id, and icon is the only nullable
 * field.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class MenuCategoriesV2Response(
    @Json(name = "_id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "is_featured") val isFeatured: Boolean,
    @Json(name = "slug") val slug: String,
    @Json(name = "icon") val icon: String?,
)
