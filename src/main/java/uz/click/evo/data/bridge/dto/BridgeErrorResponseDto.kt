/*
 * Serializable response pairing an id and an ok flag with a nested error.
 */
package uz.click.evo.data.bridge.dto

import kotlinx.serialization.Serializable

@Serializable
data class BridgeErrorResponseDto(
    val id: String,
    val ok: Boolean,
    val error: BridgeErrorDto
)
