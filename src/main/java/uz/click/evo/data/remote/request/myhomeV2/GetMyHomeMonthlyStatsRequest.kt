package uz.click.evo.data.remote.request.myhomeV2

import uz.myid.android.sdk.zaa

/**
 * homeId has no default, so every stats request must name a home.
 */
data class GetMyHomeMonthlyStatsRequest(
    @zaa(name = "home_id")
    val homeId: Long
)
