/*
 * Moshi-parsed region option: its id, display title and the "is_selected" flag.
 */
package uz.click.evo.data.remote.response.menu

import com.squareup.moshi.Json

data class MenuRegionResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "is_selected")
    val isSelected: Boolean,
)
