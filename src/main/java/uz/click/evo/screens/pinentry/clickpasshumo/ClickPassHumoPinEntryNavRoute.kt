/*
 * Serializable route for PIN entry that carries a payment type and two flags, both false unless
 * set.
 */
package uz.click.evo.screens.pinentry.clickpasshumo

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class ClickPassHumoPinEntryNavRoute(
    val paymentType: ClickPassHumoType,
    val isOnlyOffline: Boolean = false,
    val reopenPinEntry: Boolean = false
) : Route
