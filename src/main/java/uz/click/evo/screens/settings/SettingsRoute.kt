/*
 * Serializable Route whose only argument is a ScreenMode, which therefore needs a serializer too.
 */
package uz.click.evo.screens.settings

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route
import uz.click.evo.designsystem.navigation.ScreenMode

@Serializable
data class SettingsRoute(val screenMode: ScreenMode) : Route
