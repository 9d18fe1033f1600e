/*
 * Singleton Route without arguments, made serializable so it can be encoded as a destination.
 */
package uz.click.evo.screens.offlinemode

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object OfflineRoute : Route
