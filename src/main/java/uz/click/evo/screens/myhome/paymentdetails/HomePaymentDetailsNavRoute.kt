/*
 * Serializable route arguments for the payment details screen; fromPushNotification is false
 * unless the caller sets it.
 */
package uz.click.evo.screens.myhome.paymentdetails

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class HomePaymentDetailsNavRoute(
    val homeId: Long,
    val homeTitle: String,
    val accountId: Long,
    val fromPushNotification: Boolean = false,
) : Route
