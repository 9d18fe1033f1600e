/*
 * Map commands for the UI: apply a config, show markers from a variable, center on fixed or
 * variable coordinates with location fallback, zoom, or locate.
 */
package uz.click.sdui.ui.model

import uz.click.sdui.data.model.dto.MapConfig

sealed interface MapEvent {
    data class MapSettings(val mapConfig: MapConfig): MapEvent
    data class ShowMarkers(val markersVariable: String): MapEvent
    data class CenterMap(val latFixed: Double, val lonFixed: Double, val latVariable: String?, val lonVariable: String?, val zoom: Int, val animate: Boolean, val fallbackToMyLocation: Boolean, val fallbackAskForPermission: Boolean): MapEvent
    data class MapZoomIn(val zoom: Int, val animate: Boolean): MapEvent
    data class MapZoomOut(val zoom: Int, val animate: Boolean): MapEvent
    data object MapMyLocation: MapEvent
}
