/*
 * Serializable singleton Route with no arguments, and a readable toString because it is a data
 * object.
 */
package uz.click.evo.screens.offline.root

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object OfflineReportsRoute : Route
