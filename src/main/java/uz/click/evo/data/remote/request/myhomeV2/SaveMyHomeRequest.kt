/*
 * Moshi request body for saving a home record, mapping camelCase properties to snake_case JSON
 * keys.
 */
package uz.click.evo.data.remote.request.myhomeV2

import com.squareup.moshi.Json

/**
 * Only id, buildingNum and apartmentNum may be omitted; the other fields must always be passed,
 * and only isMain is non-null.
 */
data class SaveMyHomeRequest(
    @Json(name = "id")
    val id: Long? = null,
    @Json(name = "title")
    val title: String?,
    @Json(name = "district")
    val district: String?,
    @Json(name = "street")
    val street: String?,
    @Json(name = "image_id")
    val imageId: Long?,
    @Json(name = "building_number")
    val buildingNum: Long? = null,
    @Json(name = "apartment_number")
    val apartmentNum: Long? = null,
    @Json(name = "is_main")
    val isMain: Boolean,
)
