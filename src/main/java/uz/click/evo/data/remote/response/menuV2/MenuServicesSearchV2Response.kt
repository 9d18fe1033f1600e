package uz.click.evo.data.remote.response.menuV2

import uz.myid.android.sdk.zaa

/**
 * Groups services under one category title; the list type allows empty but not null.
 */
data class MenuServicesSearchV2Response(
    @zaa(name = "category_title") val title: String,
    @zaa(name = "services") val services: List<MenuServiceV2Response>
)
