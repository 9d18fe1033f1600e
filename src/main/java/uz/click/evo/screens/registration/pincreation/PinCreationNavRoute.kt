/*
 * Serializable navigation route holding two flags, both defaulting to false, so
 * PinCreationNavRoute() builds a plain non-reset, non-auth route.
 */
package uz.click.evo.screens.registration.pincreation

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class PinCreationNavRoute(
    val isReset: Boolean = false,
    val isAuthFlow: Boolean = false
) : Route
