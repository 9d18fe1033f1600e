/*
 * Serializable singleton Route with no arguments, so navigating to it passes no parameters.
 */
package uz.click.evo.screens.offline.payment.indoorPayment

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data object OfflineIndoorPayNavRoute : Route
