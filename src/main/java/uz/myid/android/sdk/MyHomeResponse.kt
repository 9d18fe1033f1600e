package uz.myid.android.sdk

/**
 * Maps one home entry. The address parts and image fields are nullable, while id, title and the
 * three flags are always present.
 */
data class MyHomeResponse(
    @field:JsonName(name = "id")
    val id: Long,

    @field:JsonName(name = "title")
    val title: String,

    @field:JsonName(name = "is_auto_created")
    val isAutoCreated: Boolean,

    @field:JsonName(name = "cadastre")
    val cadastre: String?,

    @field:JsonName(name = "district")
    val district: String?,

    @field:JsonName(name = "street")
    val street: String?,

    @field:JsonName(name = "building_number")
    val buildingNumber: String?,

    @field:JsonName(name = "apartment_number")
    val apartmentNumber: String?,

    @field:JsonName(name = "is_main")
    val isMain: Boolean,

    @field:JsonName(name = "image")
    val image: String?,

    @field:JsonName(name = "image_id")
    val imageId: Long?,

    @field:JsonName(name = "is_owner")
    val isOwner: Boolean
)
