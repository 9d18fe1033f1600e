/*
 * Data object route without arguments, so navigating to it needs no extra serialized values.
 */
package uz.click.evo.screens.offline.more

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable data object OfflineMiniAppsNavRoute : Route
