package uz.myid.android.sdk

import java.math.BigDecimal

data class ActualLimit(
    val minLimit: BigDecimal? = null,
    val maxLimit: BigDecimal? = null,
    val percent: BigDecimal? = null,
    val premiumCommissionPercent: BigDecimal? = null,
    val premiumLimit: BigDecimal? = null
) {
    /**
     * Picks the premium commission percent when the premium toggle is enabled
     * and [amount] does not exceed `premiumLimit`; otherwise returns `percent`.
     */
    fun getPremiumLimit(amount: BigDecimal, premiumToggled: Boolean): BigDecimal? {
        var btn: BigDecimal? = percent
        if (premiumToggled) {
            // A null premiumLimit falls back to LimitDefaults.maxLimit(). The bound is inclusive,
            // so an amount equal to it gets the premium percent.
            val premiumLimitInner = premiumLimit ?: LimitDefaults.maxLimit()
            if (amount <= premiumLimitInner) {
                return premiumCommissionPercent
            }
        }
        return btn
    }

    /**
     * With [withFee] set, picks the premium commission percent when
     * [commissionAmount] lies inside `[minLimit, premiumLimit]`, or when it is
     * below `minLimit` and [includeCommissionAmount], capped at `maxLimit`,
     * does not exceed `premiumLimit`. Otherwise returns `percent`.
     */
    fun getActualLimit(
        commissionAmount: BigDecimal,
        withFee: Boolean,
        includeCommissionAmount: BigDecimal
    ): BigDecimal? {
        val minimumLimit = minLimit ?: BigDecimal.ZERO
        val premiumLimitInner = premiumLimit ?: LimitDefaults.maxLimit()
        // Example: includeCommissionAmount 150 with maxLimit 100 gives actualAmount 100.
        val actualAmount =
            includeCommissionAmount.coerceAtMost(maxLimit ?: LimitDefaults.maxLimit())
        var btn: BigDecimal? = percent

        // Both ends are inclusive. With minLimit 10 and premiumLimit 500, a commission of 10 or
        // 500 picks the premium percent.
        if (withFee && commissionAmount <= premiumLimitInner && commissionAmount >= minimumLimit) {
            btn = premiumCommissionPercent
        }
        // Applies only below minLimit, and judges by the capped amount instead of the commission.
        if (withFee && commissionAmount < minimumLimit &&
            actualAmount <= premiumLimitInner
        ) {
            btn = premiumCommissionPercent
        }
        return btn
    }
}
