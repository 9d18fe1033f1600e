/*
 * Serializable navigation route carrying a PIN string plus reset and auth-flow flags; only
 * isAuthFlow has a default (false).
 */
package uz.click.evo.screens.registration.pinconfirmation

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class PinConfirmationNavRoute(
    val pin: String,
    val isReset: Boolean,
    val isAuthFlow: Boolean = false
) : Route
