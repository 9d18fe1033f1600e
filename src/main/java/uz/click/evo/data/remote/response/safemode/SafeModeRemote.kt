/*
 * Serializable safe-mode response with a flag defaulting to false and optional method names.
 */
package uz.click.evo.data.remote.response.safemode

import kotlinx.serialization.Serializable

@Serializable
data class SafeModeRemote(
    var safemode: Boolean = false,
    var methods: List<String>? = null
)
