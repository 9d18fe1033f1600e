/*
 * Declares an argument-free serializable Route as a data object with a readable toString.
 */
package uz.click.evo.screens.demo.more.search

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object DemoMenuServicesSearchNavRoute : Route
