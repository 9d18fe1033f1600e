package uz.click.sdui.data.model.dto

/**
 * Marker ikonkasi: [url] va [tint].
 */
data class MapIconDto(
    val url: String? = null,
    val tint: String? = null,
)
