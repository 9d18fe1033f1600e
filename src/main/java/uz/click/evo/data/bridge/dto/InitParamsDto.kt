/*
 * Init parameters; requestedPermissions becomes an empty list when the JSON leaves it out.
 */
package uz.click.evo.data.bridge.dto

import kotlinx.serialization.Serializable

@Serializable
data class InitParamsDto(
    val requestedPermissions: List<String> = emptyList(),
)
