/*
 * Singleton serializable Route with no arguments, usable wherever a Route is expected.
 */
package uz.click.evo.screens.security.trustedDevices

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object TrustedDevicesNavRoute : Route
