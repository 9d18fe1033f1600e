/*
 * Argument-free serializable navigation destination, so one object instance serves every
 * navigation to it.
 */
package uz.click.evo.screens.vpnactive

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object VpnActiveRoute : Route
