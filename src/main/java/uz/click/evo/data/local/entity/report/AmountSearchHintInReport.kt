/*
 * Pairs an amount with its last-selected timestamp.
 */
package uz.click.evo.data.local.entity.report

import java.math.BigDecimal

/**
 * Equality uses BigDecimal.equals, so 5.0 and 5.00 differ.
 */
data class AmountSearchHintInReport(
    val amount: BigDecimal,
    val lastSelectedTimeStamp: Long
)
