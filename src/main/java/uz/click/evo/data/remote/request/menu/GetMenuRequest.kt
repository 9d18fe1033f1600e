package uz.click.evo.data.remote.request.menu

import uz.myid.android.sdk.zaa

/**
 * navIds defaults to null, and the list may also hold null entries.
 */
data class GetMenuRequest(
    @zaa(name = "device_type")
    val deviceType: Int = 1,
    @zaa(name = "online")
    val isOnline: Boolean = true,
    @zaa(name = "nav_id")
    val navIds: List<String?>? = null
)
