/*
 * Declares an argument-free serializable Route, held as one shared data object instance.
 */
package uz.click.evo.screens.demo.main

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object DemoMainNavRoute : Route
