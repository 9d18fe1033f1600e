/*
 * Serializable data object implementing Route that carries no navigation arguments at all.
 */
package uz.click.evo.screens.offline.transfers

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object OfflineTransfersRoute: Route
