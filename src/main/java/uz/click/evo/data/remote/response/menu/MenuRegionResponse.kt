package uz.click.evo.data.remote.response.menu

import uz.myid.android.sdk.zaa

/**
 * Every field, including isSelected, is non-nullable.
 */
data class MenuRegionResponse(
    @zaa(name = "id")
    val id: String,
    @zaa(name = "title")
    val title: String,
    @zaa(name = "is_selected")
    val isSelected: Boolean,
)
