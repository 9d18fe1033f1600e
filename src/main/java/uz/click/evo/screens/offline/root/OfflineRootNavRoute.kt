/*
 * Parameterless serializable Route singleton, so every reference to it names one destination.
 */
package uz.click.evo.screens.offline.root

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object OfflineRootNavRoute : Route
