/*
 * Serializable error with a code, a message and optional JSON details, null when absent.
 */
package uz.click.evo.data.bridge.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class BridgeErrorDto(
    val code: String,
    val message: String,
    val details: JsonObject? = null
)
