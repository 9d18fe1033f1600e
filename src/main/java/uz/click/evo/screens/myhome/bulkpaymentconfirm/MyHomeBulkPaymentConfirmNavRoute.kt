/*
 * Serializable navigation route that passes its payment items as one string argument, itemsJson.
 */
package uz.click.evo.screens.myhome.bulkpaymentconfirm

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class MyHomeBulkPaymentConfirmNavRoute(
    val itemsJson: String,
) : Route
