package uz.click.evo.data.remote.response.menu

import uz.myid.android.sdk.zaa

/**
 * Property id comes from the "nav_id" key, not "id".
 */
data class MenuFavoriteAddResponse(
    @zaa(name = "nav_id")
    val id: String,
    @zaa(name = "priority")
    val priority: Int
)
