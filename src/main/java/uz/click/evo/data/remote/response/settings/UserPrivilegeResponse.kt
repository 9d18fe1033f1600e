package uz.click.evo.data.remote.response.settings

import uz.myid.android.sdk.zaa

/**
 * Both fields default to empty strings rather than null.
 */
data class UserPrivilegeResponse(
    @zaa(name = "text")
    var text: String = "",
    @zaa(name = "icon")
    var icon: String = "",
)
