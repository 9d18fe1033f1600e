/*
 * Serializable navigation route that carries the selected account ids to its destination as a list
 * of Long values.
 */
package uz.click.evo.screens.myhome.bulkpaymentdetails

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class MyHomeBulkPaymentDetailsNavRoute(
    val selectedAccountIds: List<Long>,
) : Route
