/*
 * Header of a PremiumOffResponse as Moshi maps it; renewal defaults to false when absent.
 */
package uz.click.evo.data.remote.response.premium

import com.squareup.moshi.Json

data class PremiumOffHeader(
    @field:Json(name = "title") val title: String = "",
    @field:Json(name = "description") val description: String = "",
    @field:Json(name = "renewal") val renewal: Boolean = false
)
