/*
 * Holds one service category as read from JSON through Moshi's field names, then turns it into the
 * local Category entity, tagging it with the caller's language and a home flag.
 */
package uz.click.evo.data.remote.response.services

import uz.click.evo.data.local.entity.Category
import uz.click.evo.data.local.entity.toEntity
import com.squareup.moshi.Json

/**
 * Missing required fields fall back to 0 or an empty string, while the optional ones stay null.
 */
data class CategoryResponse (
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
    var advertisement: AdvertisementResponse? = null
){
    /**
     * A false myHome is stored as null, not false, so toLocalParse(false, "ru") gives myHome =
     * null and lang = "ru". The advertisement is converted only when one is present.
     */
    fun toLocalParse(myHome: Boolean, lang: String): Category = Category(
        categoryId = id,
        image = image,
        name = name,
        priority = priority,
        status = status,
        lang = lang,
        topCategoryName = topCategoryName,
        bgImage = bgImage,
        order = order,
        myHome = if(myHome) myHome else null,
        advertisementEntity = advertisement?.toEntity()
    )
}
