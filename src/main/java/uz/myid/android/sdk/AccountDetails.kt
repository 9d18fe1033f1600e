package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * The transfer limits state TransferLimitsCalculator keeps (written from its use there and in
 * TransferChatViewModel2): balance is the amount to send (net of the commission when amountSet),
 * availableAmount the most the card allows, limitStatus the check of the amount against them.
 */
data class AccountDetails(
    val amountSet: Boolean = false,
    val transferCommission: BigDecimal? = null,
    val cashback: BigDecimal? = null,
    val error: String? = null,
    val actualLimit: ActualLimit2? = null,
    val limitStatus: LimitCheckResult = LimitCheckResult.Default,
    val premium: Boolean = false,
    val premiumLimit: PremiumLimit? = null,
    val premiumLimitState: Boolean = false,
    val availableAmount: BigDecimal? = null,
    val cashbackState: Boolean = false,
    val balance: BigDecimal = BigDecimal.ZERO,
    val loading: Boolean = false,
    val minAmount: Boolean = false,
)
