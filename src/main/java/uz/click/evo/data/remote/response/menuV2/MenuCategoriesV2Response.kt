package uz.click.evo.data.remote.response.menuV2

import uz.myid.android.sdk.zaa

/**
 * icon is the only nullable field, so a category may lack one.
 */
data class MenuCategoriesV2Response(
    @zaa(name = "_id") val id: String,
    @zaa(name = "name") val name: String,
    @zaa(name = "is_featured") val isFeatured: Boolean,
    @zaa(name = "slug") val slug: String,
    @zaa(name = "icon") val icon: String?
)
