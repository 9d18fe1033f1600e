/*
 * Argument-free Route singleton that kotlinx.serialization can encode and decode.
 */
package uz.click.evo.designsystem.navigation

import kotlinx.serialization.Serializable

@Serializable
data object InaccessibleRoute : Route
