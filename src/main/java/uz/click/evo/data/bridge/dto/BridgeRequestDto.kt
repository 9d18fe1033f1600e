/*
 * Serializable shape of one bridge call: an id, a method name, a JSON params object and optional
 * metadata.
 */
package uz.click.evo.data.bridge.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class BridgeRequestDto(
    val id: String,
    val method: String,
    val params: JsonObject,
    val meta: BridgeMetaDto? = null,
)
