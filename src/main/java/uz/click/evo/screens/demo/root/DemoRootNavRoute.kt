/*
 * Declares an argument-free serializable singleton route, so every navigation to it uses the same
 * object.
 */
package uz.click.evo.screens.demo.root

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object DemoRootNavRoute : Route
