package uz.click.sdui.data.model.dto

import com.google.gson.JsonElement

/**
 * Bitta marker.
 */
data class MapMarkerDto(
    val id: String,
    val lat: Double,
    val lon: Double,
    val title: String? = null,
    val subtitle: String? = null,
    val icon: MapIconDto? = null,
    val payload: JsonElement? = null,
)
