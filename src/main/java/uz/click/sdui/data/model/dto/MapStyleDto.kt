/*
 * Holds the map's style as an optional json string, null unless set.
 */
package uz.click.sdui.data.model.dto

data class MapStyleDto(
    val json: String? = null,
)
