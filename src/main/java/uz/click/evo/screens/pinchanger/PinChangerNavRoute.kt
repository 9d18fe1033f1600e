/*
 * Serializable singleton route with no arguments, so every navigation to it is identical.
 */
package uz.click.evo.screens.pinchanger

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object PinChangerNavRoute : Route
