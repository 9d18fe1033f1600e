/*
 * Serializable navigation route carrying required home and account ids plus an optional balance
 * string.
 */
package uz.click.evo.screens.myhome.notification.balance

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class MyHomeBalanceNotificationScreenNavRoute(
    val homeId: Long,
    val accountId: Long,
    val balance: String?
) : Route
