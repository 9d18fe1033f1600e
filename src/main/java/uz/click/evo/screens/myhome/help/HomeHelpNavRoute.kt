/*
 * Serializable navigation route without arguments, declared as a single data object.
 */
package uz.click.evo.screens.myhome.help

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object HomeHelpNavRoute : Route
