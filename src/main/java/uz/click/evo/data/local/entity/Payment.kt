/*
 * Plain data holder for one payment; its status fields, id and amount can be reassigned after
 * construction.
 */
package uz.click.evo.data.local.entity

import java.math.BigDecimal

data class Payment(
    var status: Int = 0,
    var statusNote: String = "",
    var statusText: String? = null,
    var paymentId: String? = null,
    var amount: BigDecimal = BigDecimal.ZERO,
    val panMasked: String? = null,
    val serviceName: String? = null,
    val serviceImage: String? = null
)
