package uz.click.evo.data.remote.response.premium

import uz.myid.android.sdk.zaa

/**
 * renewal defaults to false; title and description default to empty strings.
 */
data class PremiumOffHeader(
    @field:zaa(name = "title") val title: String = "",
    @field:zaa(name = "description") val description: String = "",
    @field:zaa(name = "renewal") val renewal: Boolean = false
)
