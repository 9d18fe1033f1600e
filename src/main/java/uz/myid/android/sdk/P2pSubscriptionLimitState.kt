/*
 * Display state for a subscription limit: a progress value, preformatted texts, raw amounts
 * defaulting to zero and a LimitLevel.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

data class P2pSubscriptionLimitState(
    val progress: Float,
    val progressText: String,
    val leftAmountText: String,
    val leftAmount: BigDecimal = BigDecimal.ZERO,
    val totalAmount: BigDecimal = BigDecimal.ZERO,
    val totalAmountText: String,
    val totalAmountScale: LimitLevel = LimitLevel.None
)
