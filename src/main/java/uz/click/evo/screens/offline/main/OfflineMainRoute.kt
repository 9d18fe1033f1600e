/*
 * Navigation route with no arguments, serializable and declared as a single data object.
 */
package uz.click.evo.screens.offline.main

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable data object OfflineMainRoute: Route
