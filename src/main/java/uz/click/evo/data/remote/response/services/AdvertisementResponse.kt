package uz.click.evo.data.remote.response.services

import uz.myid.android.sdk.zaa

/**
 * Only image is non-null, and it defaults to an empty string; the other fields default to null.
 */
data class AdvertisementResponse(
    @zaa(name = "url")
    var url: String? = null,
    @zaa(name = "image")
    var image: String = "",
    @zaa(name = "analytics_variable")
    var analyticsVariable: String? = null,
    @zaa(name = "analytics_view_variable")
    var analyticsViewVariable: String? = null
)
