package uz.click.evo.data.remote.response.myhomeV2

import uz.myid.android.sdk.zaa

/**
 * Cadastre and every address part may be null independently. Check each before display or
 * comparison. isMain and isOwner are never null.
 */
data class MyHomeResponse(
        @zaa(name = "id") val id: Long,
        @zaa(name = "title") val title: String,
        @zaa(name = "is_auto_created") val isAutoCreated: Boolean,
        @zaa(name = "cadastre") val cadastre: String?,
        @zaa(name = "district") val district: String?,
        @zaa(name = "street") val street: String?,
        @zaa(name = "building_number") val buildingNumber: String?,
        @zaa(name = "apartment_number") val apartmentNumber: String?,
        @zaa(name = "is_main") val isMain: Boolean,
        @zaa(name = "image") val image: String?,
        @zaa(name = "image_id") val imageId: Long?,
        @zaa(name = "is_owner") val isOwner: Boolean,
)
