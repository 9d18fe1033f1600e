/*
 * Serializable Route with no arguments; the data object means one shared instance.
 */
package uz.click.evo.screens.security

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object SecurityNavRoute: Route
