package uz.click.evo.data.remote.response.menu

import uz.myid.android.sdk.zaa

/**
 * Title may be null; services default to an empty list when not passed.
 */
data class MenuServiceGroupResponse(
    @zaa(name = "title")
    val title: String? = null,

    @zaa(name = "sub_navigations")
    val services: List<MenuServiceResponse> = emptyList()
)
