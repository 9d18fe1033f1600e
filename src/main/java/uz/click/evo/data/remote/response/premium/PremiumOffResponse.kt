/*
 * Moshi-mapped body joining a PremiumOffHeader, a PremiumDetail list (empty by default) and a
 * PremiumOffFooter.
 */
package uz.click.evo.data.remote.response.premium

import com.squareup.moshi.Json
import uz.myid.android.sdk.PremiumDetail

data class PremiumOffResponse(
    @field:Json(name = "header") val header: PremiumOffHeader,
    @field:Json(name = "details") val details: List<PremiumDetail> = emptyList(),
    @field:Json(name = "footer") val footer: PremiumOffFooter
)
