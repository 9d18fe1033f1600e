/*
 * Argument-free navigation destination: a serializable singleton that needs no parameters.
 */
package uz.click.evo.screens.aiassistant.screens.chatmenu

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object ChatMenuRoute : Route
