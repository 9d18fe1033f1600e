/*
 * Holds a fines group's count, full and discounted amounts and display fields, all nullable.
 */
package uz.click.evo.data.local.entity.smp

import java.math.BigDecimal

data class FinesGroupEmbedded(
    val title: String?,
    val level: String?,
    val count: Int?,
    val amount: BigDecimal?,
    val amountWithDiscount: BigDecimal?,
    val icon: String?,
    val deeplink: String?
)
