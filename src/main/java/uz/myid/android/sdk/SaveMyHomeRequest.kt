package uz.myid.android.sdk

/**
 * id, buildingNum and apartmentNum may be left out as null; the other fields must always be
 * passed.
 */
data class SaveMyHomeRequest(
    @field:JsonName(name = "id") val id: Long? = null,
    @field:JsonName(name = "title") val title: String?,
    @field:JsonName(name = "district") val district: String?,
    @field:JsonName(name = "street") val street: String?,
    @field:JsonName(name = "image_id") val imageId: Long?,
    @field:JsonName(name = "building_number") val buildingNum: Long? = null,
    @field:JsonName(name = "apartment_number") val apartmentNum: Long? = null,
    @field:JsonName(name = "is_main") val isMain: Boolean,
)
