package uz.click.evo.data.remote.response.ramadan

import uz.myid.android.sdk.zaa

/**
 * No defaults here, so id, title and isSelected are always supplied.
 */
data class Regions(
    val id: String,
    val title: String,
    @zaa(name = "is_selected") val isSelected: Boolean
)
