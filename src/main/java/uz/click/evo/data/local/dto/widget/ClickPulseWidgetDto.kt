/*
 * Serializable widget data: an integer defaulting to zero and an optional link.
 */
package uz.click.evo.data.local.dto.widget

import kotlinx.serialization.Serializable

@Serializable
data class ClickPulseWidgetDto(
    val important: Int = 0,
    val pulseLink: String? = null
)
