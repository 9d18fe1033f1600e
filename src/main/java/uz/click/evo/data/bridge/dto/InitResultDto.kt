/*
 * Init result with version, platform and named boolean capability flags; context holds a JSON
 * object, or null when absent.
 */
package uz.click.evo.data.bridge.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class InitResultDto(
    val sdkVersion: String,
    val platform: String,
    val capabilities: Map<String, Boolean>,
    val context: JsonObject? = null,
)
