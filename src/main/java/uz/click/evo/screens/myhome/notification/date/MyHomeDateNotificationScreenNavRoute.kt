/*
 * Serializable route arguments: home and account ids, with day and time both nullable.
 */
package uz.click.evo.screens.myhome.notification.date

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class MyHomeDateNotificationScreenNavRoute(
  val homeId: Long,
  val accountId: Long,
  val day: String?,
  val time: String?,
) : Route
