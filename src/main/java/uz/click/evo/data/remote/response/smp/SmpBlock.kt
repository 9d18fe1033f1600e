package uz.click.evo.data.remote.response.smp

import uz.myid.android.sdk.zaa

/**
 * Missing text defaults to an empty string; only subtitle, addDeeplink and details stay null when
 * absent.
 */
data class SmpBlock(
    @zaa(name = "type") val type: String = "",
    @zaa(name = "title") val title: String = "",
    @zaa(name = "subtitle") val subtitle: String? = null,
    @zaa(name = "description") val description: String = "",
    @zaa(name = "icon") val icon: String = "",
    @zaa(name = "image") val image: String = "",
    @zaa(name = "deeplink") val deeplink: String = "",
    @zaa(name = "add_deeplink") val addDeeplink: String? = null,
    @zaa(name = "details") val details: SmpBlockDetails? = null
)
