/*
 * Groups map layers, gestures and an optional style into one settings value; only style may be
 * null.
 */
package uz.click.sdui.data.model.dto

data class MapSettingsDto(
    val layers: MapLayersDto,           // Qaysi qatlamlar bo'ladi
    val gestures: MapGesturesDto,
    val style: MapStyleDto? = null
)
