/*
 * Footer of a PremiumOffResponse as Moshi maps it; every field, including the link text and URL,
 * defaults to empty.
 */
package uz.click.evo.data.remote.response.premium

import com.squareup.moshi.Json

data class PremiumOffFooter(
    @field:Json(name = "profit_total") val profitTotal: String = "",
    @field:Json(name = "description") val description: String = "",
    @field:Json(name = "url_text") val urlText: String = "",
    @field:Json(name = "url") val url: String = ""
)
