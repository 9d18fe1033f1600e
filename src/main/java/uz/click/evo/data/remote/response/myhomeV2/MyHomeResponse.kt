package uz.click.evo.data.remote.response.myhomeV2

import com.squareup.moshi.Json

/**
 * Cadastre and every address part may be null independently. Check each before display or
 * comparison. isMain and isOwner are never null.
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
