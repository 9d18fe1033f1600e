/*
 * Groups a fines list with its title, level, icon, deeplink, count, amount and optional discounted
 * amount.
 */
package uz.click.evo.data.local.dto.smp

import java.math.BigDecimal

data class FinesGroupDtoImpl(
    val title: String,
    val level: String,
    val count: Int,
    val amount: BigDecimal,
    val amountWithDiscount: BigDecimal?,
    val icon: String,
    val deeplink: String,
    val fines: List<FineDtoImpl>
)
