/*
 * Holds one important item's display text, level, icon, deeplink and an exact BigDecimal amount.
 */
package uz.click.evo.data.local.dto.smp

import java.math.BigDecimal

data class SmpImportantItemDto(
    val title: String,
    val description: String,
    val level: String,
    val icon: String,
    val amount: BigDecimal,
    val deeplink: String
)
