package uz.click.evo.data.remote.response.menu

import uz.myid.android.sdk.zaa

/**
 * Both fields lack defaults, unlike MenuServiceGroupResponse, so each must be supplied.
 */
data class MenuServicesSearchResponse(
    @zaa(name = "category_title")
    val title: String,
    @zaa(name = "services")
    val services: List<MenuServiceResponse>
)
