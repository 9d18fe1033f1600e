package uz.click.evo.data.remote.response.premium

import uz.myid.android.sdk.zaa

/**
 * Every field defaults to an empty string rather than null.
 */
data class PremiumOffFooter(
    @field:zaa(name = "profit_total") val profitTotal: String = "",
    @field:zaa(name = "description") val description: String = "",
    @field:zaa(name = "url_text") val urlText: String = "",
    @field:zaa(name = "url") val url: String = ""
)
