/*
 * Argument-free serializable route; being a data object, it always has exactly one instance.
 */
package uz.click.evo.screens.offline.main.addcard

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable data object OfflineAddCardRoute: Route
