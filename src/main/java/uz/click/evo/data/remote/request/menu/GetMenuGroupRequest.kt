package uz.click.evo.data.remote.request.menu

import uz.myid.android.sdk.zaa

/**
 * Only navGroupId must be given; device type defaults to 1 and online to true.
 */
data class GetMenuGroupRequest(
    @zaa(name = "device_type")
    val deviceType: Int = 1,
    @zaa(name = "online")
    val isOnline: Boolean = true,
    @zaa(name = "nav_group_id")
    val navGroupId: String,
)
