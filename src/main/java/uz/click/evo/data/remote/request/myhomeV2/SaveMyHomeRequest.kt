package uz.click.evo.data.remote.request.myhomeV2

import uz.myid.android.sdk.zaa

/**
 * id, buildingNum and apartmentNum default to null; title, district, street, imageId and isMain
 * must always be passed.
 */
data class SaveMyHomeRequest(
    @zaa(name = "id")
    val id: Long? = null,
    @zaa(name = "title")
    val title: String?,
    @zaa(name = "district")
    val district: String?,
    @zaa(name = "street")
    val street: String?,
    @zaa(name = "image_id")
    val imageId: Long?,
    @zaa(name = "building_number")
    val buildingNum: Long? = null,
    @zaa(name = "apartment_number")
    val apartmentNum: Long? = null,
    @zaa(name = "is_main")
    val isMain: Boolean,
)
