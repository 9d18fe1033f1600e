package uz.click.evo.data.remote.request.myhomeV2

import uz.myid.android.sdk.zaa

/**
 * homeId is required, while userId may be left null by default.
 */
data class DeleteMyHomeUserRequest(
    @zaa(name = "home_id")
    val homeId: Long,
    @zaa(name = "user_id")
    val userId: Long? = null
)
