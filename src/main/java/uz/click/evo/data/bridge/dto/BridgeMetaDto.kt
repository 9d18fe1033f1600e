/*
 * Serializable metadata holding an optional SDK version string, null when absent.
 */
package uz.click.evo.data.bridge.dto

import kotlinx.serialization.Serializable

@Serializable
data class BridgeMetaDto(
    val sdkVersion: String? = null
)
