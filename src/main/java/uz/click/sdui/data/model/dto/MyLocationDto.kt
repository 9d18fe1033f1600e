package uz.click.sdui.data.model.dto

/**
 * Visible is a nullable Boolean, so null stays distinct from the default false.
 */
data class MyLocationDto(
    val visible: Boolean? = false,      // Markerni ko'rsatish-yashirish
    val icon: MapIconDto? = null        // Marker ikonkasi
)
