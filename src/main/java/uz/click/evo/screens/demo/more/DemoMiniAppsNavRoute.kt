/*
 * Declares a serializable Route as a parameterless data object, equal to itself only.
 */
package uz.click.evo.screens.demo.more

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object DemoMiniAppsNavRoute : Route
