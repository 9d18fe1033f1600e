package uz.click.evo.data.remote.response.myhomeV2

import uz.myid.android.sdk.zaa

/**
 * Wraps a single image string that is declared non-null.
 */
data class MyHomeServiceBackgroundImageResponse(
    @zaa(name = "image") val image: String
)
