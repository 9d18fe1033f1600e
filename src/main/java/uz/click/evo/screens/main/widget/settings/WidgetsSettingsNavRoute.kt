/*
 * Serializable singleton Route with no arguments, used as a parameterless navigation destination.
 */
package uz.click.evo.screens.main.widget.settings

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object WidgetsSettingsNavRoute : Route
