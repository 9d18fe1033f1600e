package uz.click.evo.data.remote.response.myhomeV2

import uz.myid.android.sdk.zaa

/**
 * Every field is non-null, and order is copied unchanged into the entity.
 */
data class MyHomeAdsResponse(
    @zaa(name = "order")
    val order: Long,
    @zaa(name = "link")
    val link: String,
    @zaa(name = "image")
    val image: String,
    @zaa(name = "title")
    val title: String,
    @zaa(name = "description")
    val description: String
)
