package uz.click.evo.data.remote.response.menu

import uz.myid.android.sdk.zaa

/**
 * Reads id from the "_id" key, unlike MenuCategory, which uses "id".
 */
data class MenuCategoryResponse(
    @zaa(name = "_id")
    val id: String,
    @zaa(name = "priority")
    val priority: Int,
    @zaa(name = "name")
    val name: String
)
