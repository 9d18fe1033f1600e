package uz.click.evo.data.remote.response.menuV2

import uz.myid.android.sdk.zaa

/**
 * variant falls back to "default" when omitted; text has no default.
 */
data class Badge(
    @zaa(name = "variant") val variant: String = "default",
    @zaa(name = "text") val text: String
)
