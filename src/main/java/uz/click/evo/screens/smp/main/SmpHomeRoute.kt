/*
 * Serializable singleton Route; as a data object it has one instance and no arguments.
 */
package uz.click.evo.screens.smp.main

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object SmpHomeRoute : Route
