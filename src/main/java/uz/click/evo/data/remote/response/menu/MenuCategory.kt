package uz.click.evo.data.remote.response.menu

import uz.myid.android.sdk.zaa

/**
 * Reads its id from the "id" key, whereas MenuCategoryResponse reads "_id".
 */
data class MenuCategory(
    @zaa(name = "id")
    val id: String,
    @zaa(name = "priority")
    val priority: Int,
)
