/*
 * One fine with its number, service id, full amount and an optional discounted amount, linked by
 * autoBlockId.
 */
package uz.click.evo.data.local.entity.smp

import java.math.BigDecimal

data class SmpFineItemEntity(
    val id: Long = 0,
    val autoBlockId: Long,
    val number: String,
    val serviceId: Int,
    val amount: BigDecimal,
    val amountWithDiscount: BigDecimal?
)
