/*
 * Immutable amount calculation result; only cardBalance and premiumLimitLeft may be null, and
 * every other amount is required.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

data class AmountCalculationResult(
    val maxTransferBalance: BigDecimal,
    val cardBalance: BigDecimal?,
    val totalAmount: BigDecimal,
    val commissionAmount: BigDecimal,
    val rateText: String,
    val premiumLimitLeft: BigDecimal?,
    val cashbackAmount: BigDecimal
)
