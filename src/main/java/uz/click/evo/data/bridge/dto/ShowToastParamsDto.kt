/*
 * Serializable toast parameters where a missing duration falls back to "short".
 */
package uz.click.evo.data.bridge.dto

import kotlinx.serialization.Serializable

@Serializable
data class ShowToastParamsDto(
    val message: String,
    val duration: String = "short",
)
