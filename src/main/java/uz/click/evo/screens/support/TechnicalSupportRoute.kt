/*
 * Serializable singleton Route with no arguments; navigating here passes no data to the screen.
 */
package uz.click.evo.screens.support

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object TechnicalSupportRoute : Route
