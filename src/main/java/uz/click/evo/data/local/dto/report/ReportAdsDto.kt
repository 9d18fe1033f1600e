/*
 * Serializable ad record for reports; every field has a default, so missing keys decode with the
 * ad disabled.
 */
package uz.click.evo.data.local.dto.report

import kotlinx.serialization.Serializable

@Serializable
data class ReportAdsDto(
    val enabled: Boolean = false,
    val id: String = "",
    val image: String = "",
    val url: String = "",
    val analyticsVariable: String = "",
    val analyticsViewVariable: String = ""
)
