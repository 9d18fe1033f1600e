/*
 * Serializable Route whose only argument, phoneNumber, is encoded along with the destination.
 */
package uz.click.evo.screens.offline.payment.phonePayment

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class OfflinePhonePayNavRoute(val phoneNumber: String) : Route
