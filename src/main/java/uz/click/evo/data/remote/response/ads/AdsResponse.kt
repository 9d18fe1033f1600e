package uz.click.evo.data.remote.response.ads

import uz.myid.android.sdk.zaa

/**
 * The analytics fields default to null, while id, image and url default to empty strings.
 */
data class AdsResponse(
    @zaa(name = "id")
    val id              : String = "",
    @zaa(name = "image")
    val image           : String = "",
    @zaa(name = "url")
    val url             : String = "",

    @zaa(name = "analytics_variable")
    val analyticsVariable   : String? = null,
    @zaa(name = "analytics_view_variable")
    val analyticsViewVariable : String? = null

)
