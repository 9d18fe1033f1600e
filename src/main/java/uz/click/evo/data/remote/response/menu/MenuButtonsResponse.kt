package uz.click.evo.data.remote.response.menu

import uz.myid.android.sdk.zaa

/**
 * buttonTitles is mutable, so holders may change the list in place.
 */
data class MenuButtonsResponse(
    @zaa(name = "nav_id")
    val navId: String,
    @zaa(name = "btn_titles")
    val buttonTitles: MutableList<String>
)
