package uz.click.evo.data.remote.response.myhomeV2

import uz.myid.android.sdk.zaa

/**
 * Property accessLink carries the zaa name link, so the two names differ.
 */
data class MyHomeAccessLinkResponse(
    @field:zaa(name = "link")
    val accessLink: String
)
