/*
 * Serializable holder whose single optional string field defaults to null when absent from input.
 */
package uz.click.evo.data.bridge.dto

import kotlinx.serialization.Serializable

@Serializable
data class ReadyParamsDto(val unused: String? = null)
