/*
 * Moshi-mapped region entry whose is_selected JSON key fills isSelected.
 */
package uz.click.evo.data.remote.response.ramadan

import com.squareup.moshi.Json

data class Regions(
    val id: String,
    val title: String,
    @Json(name = "is_selected") val isSelected: Boolean
)
