/*
 * Serializable Route carrying ticketPosition and description; both have defaults, so it can be
 * built with no arguments.
 */
package uz.click.evo.screens.support.write

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class SupportWriteRoute(
    val ticketPosition: Int = -1,
    val description: String = "",
) : Route
