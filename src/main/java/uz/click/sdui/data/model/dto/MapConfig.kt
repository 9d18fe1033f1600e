package uz.click.sdui.data.model.dto

import com.google.gson.JsonElement

/**
 * Map blok konfiguratsiyasi.
 */
data class MapConfig(
    val settings: MapSettingsDto,
    val clustering: ClusteringDto? = null,
    val myLocation: MyLocationDto? = null,
    val anchor: AnchorDto? = null,
    val defaultMarker: MapIconDto? = null,
    val initialCameraAction: JsonElement? = null,
    val initActions: List<JsonElement> = emptyList(),
)
