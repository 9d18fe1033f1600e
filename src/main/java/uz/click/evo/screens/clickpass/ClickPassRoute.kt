/*
 * Declares a serializable Route that carries one isOnline flag, which defaults to true.
 */
package uz.click.evo.screens.clickpass

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class ClickPassRoute(val isOnline: Boolean = true) : Route
