/*
 * Declares a serializable Route as a single data object with no arguments.
 */
package uz.click.evo.screens.clickpass.about

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object ClickPassAboutRoute : Route
