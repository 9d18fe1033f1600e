package uz.click.evo.data.remote.response.myhomeV2

import uz.myid.android.sdk.zaa

/**
 * Title and ads are declared non-null, so an empty ads list is still valid.
 */
data class MyHomeServiceAdResponse(
    @zaa(name = "title") val title: String,
    @zaa(name = "ads") val ads: List<MyHomeAdsResponse>
)
