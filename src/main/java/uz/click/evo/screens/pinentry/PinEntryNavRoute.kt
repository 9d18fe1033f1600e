/*
 * Serializable navigation route carrying five boolean flags, all defaulting to false, so callers
 * pass only the flags they need to turn on.
 */
package uz.click.evo.screens.pinentry

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class PinEntryNavRoute(
    val hasBuildStack: Boolean = false,
    val isLocalPinCheck: Boolean = false,
    val isReturnForResult: Boolean = false,
    val isDefaultNavigation: Boolean = false,
    val isLockScreen: Boolean = false,
) : Route
