package uz.click.evo.data.remote.response.settings

import uz.myid.android.sdk.zaa

/**
 * A bare instance has isEnabled false and empty text and deeplink.
 */
data class UserActionResponse(
    @zaa(name = "text") var text: String = "",
    @zaa(name = "isEnable") var isEnabled: Boolean = false,
    @zaa(name = "deeplink") var deeplink: String = ""
)
