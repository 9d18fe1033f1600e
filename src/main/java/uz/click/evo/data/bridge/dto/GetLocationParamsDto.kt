/*
 * Serializable parameters for a location request; a missing accuracy field decodes as "balanced".
 */
package uz.click.evo.data.bridge.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class GetLocationParamsDto(
    val accuracy: String = "balanced",
)
