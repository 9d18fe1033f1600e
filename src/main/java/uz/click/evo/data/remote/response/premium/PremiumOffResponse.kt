package uz.click.evo.data.remote.response.premium

import uz.myid.android.sdk.zaa

/**
 * header and footer have no defaults, so every construction must supply both.
 */
data class PremiumOffResponse(
    @field:zaa(name = "header") val header: PremiumOffHeader,
    @field:zaa(name = "details") val details: List<PremiumDetail> = emptyList(),
    @field:zaa(name = "footer") val footer: PremiumOffFooter
)
