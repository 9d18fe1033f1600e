package uz.click.evo.data.remote.request.myhomeV2

import uz.myid.android.sdk.zaa

/**
 * homeId has no default, so every caller must supply a home.
 */
data class GetMyHomeAccessLink(
    @zaa(name = "home_id")
    val homeId : Long
)
