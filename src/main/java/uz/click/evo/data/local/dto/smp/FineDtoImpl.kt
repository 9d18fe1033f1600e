/*
 * Carries one fine's number, service id, amount and optional discounted amount.
 */
package uz.click.evo.data.local.dto.smp

import java.math.BigDecimal

data class FineDtoImpl(
    val number: String,
    val serviceId: Int,
    val amount: BigDecimal,
    val amountWithDiscount: BigDecimal?
)
