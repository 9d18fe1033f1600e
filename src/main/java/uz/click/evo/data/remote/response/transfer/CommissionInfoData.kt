/*
 * Holds commission details as a single HTML string; it stays null when the JSON has no "html"
 * field.
 */
package uz.click.evo.data.remote.response.transfer

import com.squareup.moshi.Json

data class CommissionInfoData(
    @Json(name = "html")
    val html: String? = null
)
