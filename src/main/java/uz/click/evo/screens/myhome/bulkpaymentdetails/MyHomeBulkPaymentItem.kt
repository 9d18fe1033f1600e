/*
 * Serializable item pairing a Long id with an amount, held as text, not a number.
 */
package uz.click.evo.screens.myhome.bulkpaymentdetails

import kotlinx.serialization.Serializable

@Serializable
data class MyHomeBulkPaymentItem(
    val id: Long,
    val amount: String,
)
