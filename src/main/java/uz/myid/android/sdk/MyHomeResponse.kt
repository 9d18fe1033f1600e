/*
 * Holds one home record read from JSON by Moshi, with each property bound to its snake_case key
 * through a field annotation.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * The id, title and three flags are declared non-null, while the cadastre, address parts, image
 * and image id are nullable.
 */
data class MyHomeResponse(
    @field:Json(name = "id")
    val id: Long,

    @field:Json(name = "title")
    val title: String,

    @field:Json(name = "is_auto_created")
    val isAutoCreated: Boolean,

    @field:Json(name = "cadastre")
    val cadastre: String?,

    @field:Json(name = "district")
    val district: String?,

    @field:Json(name = "street")
    val street: String?,

    @field:Json(name = "building_number")
    val buildingNumber: String?,

    @field:Json(name = "apartment_number")
    val apartmentNumber: String?,

    @field:Json(name = "is_main")
    val isMain: Boolean,

    @field:Json(name = "image")
    val image: String?,

    @field:Json(name = "image_id")
    val imageId: Long?,

    @field:Json(name = "is_owner")
    val isOwner: Boolean
)
