/*
 * Request body mapped by Moshi, with each property written under the name in its @Json annotation,
 * such as buildingNum as building_number.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class SaveMyHomeRequest(
    @field:Json(name = "id") val id: Long? = null,
    @field:Json(name = "title") val title: String?,
    @field:Json(name = "district") val district: String?,
    @field:Json(name = "street") val street: String?,
    @field:Json(name = "image_id") val imageId: Long?,
    @field:Json(name = "building_number") val buildingNum: Long? = null,
    @field:Json(name = "apartment_number") val apartmentNum: Long? = null,
    @field:Json(name = "is_main") val isMain: Boolean,
)
