package uz.click.sdui.data.model.dto

/** Layer flag'lari. */
data class MapLayersDto(
    val mapType: String? = null,
    val showMyLocation: Boolean = false,
)
