package uz.click.evo.data.remote.response.myhomeV2

import uz.myid.android.sdk.zaa

/**
 * Pairs an image string with its id, and neither may be null.
 */
data class MyHomeImagesResponse(
    @zaa(name = "id") val id: Long,
    @zaa(name = "image") val image: String
)
