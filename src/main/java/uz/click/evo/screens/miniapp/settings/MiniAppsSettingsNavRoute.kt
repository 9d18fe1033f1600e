/*
 * Declares a serializable navigation route object that carries no arguments.
 */
package uz.click.evo.screens.miniapp.settings

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object MiniAppsSettingsNavRoute : Route
