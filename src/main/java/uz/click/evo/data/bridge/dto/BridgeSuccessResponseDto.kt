/*
 * Serializable success reply to a bridge call: its id, an ok flag and a JSON result object.
 */
package uz.click.evo.data.bridge.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
internal data class BridgeSuccessResponseDto(
    val id: String,
    val ok: Boolean,
    val result: JsonObject,
)
