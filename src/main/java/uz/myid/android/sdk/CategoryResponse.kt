/*
 * Holds one category parsed by Moshi from JSON, each property bound to its wire key, and turns it
 * into a local Category entity for one language. The required fields default to 0 or an empty
 * string.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import uz.click.evo.data.local.entity.Category

data class CategoryResponse(
    @Json(name = "id")
    var id: Int = 0,
    @Json(name = "image")
    var image: String = "",
    @Json(name = "name")
    var name: String = "",
    @Json(name = "priority")
    var priority: Int = 0,
    @Json(name = "status")
    var status: Int = 0,
    @Json(name = "topCategoryName")
    var topCategoryName: String? = null,
    @Json(name = "bg_image")
    var bgImage: String? = null,
    @Json(name = "order")
    var order: Int? = null,
    @Json(name = "advertisement")
    var advertisement: Advertisement? = null
) {
    /**
     * Category is built by position, so the argument order must match its constructor. A false
     * myHome is stored as null, and an advertisement is mapped only when present.
     */
    fun toLocalParse(myHome: Boolean, lang: String): Category {
        return Category(
            0,
            id,
            image,
            name,
            priority,
            status,
            lang,
            topCategoryName,
            bgImage,
            order,
            if (myHome) myHome else null,
            advertisement?.let { AdvertisementMapper.toEntity(it) }
        )
    }
}
