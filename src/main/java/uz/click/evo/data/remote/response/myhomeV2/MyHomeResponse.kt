/*
 * Models one home as sent in JSON and turns it into a MyHomeEntity for local storage, adding an
 * order value that the caller supplies.
 */
package uz.click.evo.data.remote.response.myhomeV2

import com.squareup.moshi.Json
import uz.click.evo.data.local.entity.myhome.MyHomeEntity

/**
 * Address parts and image fields are nullable, while id, title and the three flags are non-null.
 */
data class MyHomeResponse(
        @Json(name = "id") val id: Long,
        @Json(name = "title") val title: String,
        @Json(name = "is_auto_created") val isAutoCreated: Boolean,
        @Json(name = "cadastre") val cadastre: String?,
        @Json(name = "district") val district: String?,
        @Json(name = "street") val street: String?,
        @Json(name = "building_number") val buildingNumber: String?,
        @Json(name = "apartment_number") val apartmentNumber: String?,
        @Json(name = "is_main") val isMain: Boolean,
        @Json(name = "image") val image: String?,
        @Json(name = "image_id") val imageId: Long?,
        @Json(name = "is_owner") val isOwner: Boolean,
)

/**
 * Arguments are positional, so they must follow MyHomeEntity's constructor order; reordering
 * either class could silently swap same-typed values such as the address strings.
 */
fun MyHomeResponse.toEntity(order: Int): MyHomeEntity {
    return MyHomeEntity(
        this.id,
        this.title,
        this.isAutoCreated,
        this.cadastre,
        this.district,
        this.street,
        this.buildingNumber,
        this.apartmentNumber,
        this.isMain,
        this.image,
        this.imageId,
        this.isOwner,
        order
    )
}
