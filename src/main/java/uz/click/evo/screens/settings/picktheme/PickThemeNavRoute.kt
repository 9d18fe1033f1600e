/*
 * Serializable navigation route carrying a single argument, the ScreenMode the screen opens in.
 */
package uz.click.evo.screens.settings.picktheme

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route
import uz.click.evo.designsystem.navigation.ScreenMode

@Serializable
data class PickThemeNavRoute(val screenMode: ScreenMode): Route
