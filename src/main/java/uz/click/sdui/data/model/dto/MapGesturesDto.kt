/*
 * Holds four nullable gesture flags for scroll, zoom, rotate and tilt, all null by default.
 */
package uz.click.sdui.data.model.dto

data class MapGesturesDto(
    val scrollEnabled: Boolean? = null,
    val zoomEnabled: Boolean? = null,
    val rotateEnabled: Boolean? = null,
    val tiltEnabled: Boolean? = null,
)
