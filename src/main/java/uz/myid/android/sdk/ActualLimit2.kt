/*
 * Holds an amount's limits and commission percents, and picks which percent applies to an amount
 * based on whether the user is premium.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

data class ActualLimit2(
    val minLimit: BigDecimal? = null,
    val maxLimit: BigDecimal? = null,
    val percent: BigDecimal? = null,
    val premiumCommissionPercent: BigDecimal? = null,
    val premiumLimit: BigDecimal? = null

) {

    /**
     * Premium users get premiumCommissionPercent while amount is at most premiumLimit
     * (MoneyConstants.MAX_DOUBLE when null), otherwise percent; with premiumLimit 1000, amount
     * 1000 gives the premium percent and 1001 gives percent.
     */
    fun selectPercent(amount: BigDecimal, isPremiumUser: Boolean): BigDecimal? {
        return if (isPremiumUser) {
            if (amount <= (premiumLimit ?: MoneyConstants.MAX_DOUBLE)) {
                premiumCommissionPercent
            } else {
                percent
            }
        } else {
            percent
        }
    }

    fun selectPercentInRange(amount: BigDecimal, isPremiumUser: Boolean, percentInRange: BigDecimal): BigDecimal? {
        // percentInRange is capped at maxLimit; this capped value is compared with premiumLimit
        // only when a premium amount falls below minLimit.
        val commission = percentInRange.coerceAtMost(maxLimit ?: MoneyConstants.MAX_DOUBLE)
        return if (isPremiumUser && amount <= (premiumLimit ?: MoneyConstants.MAX_DOUBLE) && amount >= (minLimit ?: BigDecimal.ZERO)) {
            premiumCommissionPercent
        } else if (isPremiumUser && amount < (minLimit ?: BigDecimal.ZERO) && commission <= (premiumLimit ?: MoneyConstants.MAX_DOUBLE)){
            premiumCommissionPercent
        } else {
            percent
        }
    }

    override fun toString(): String {
        return "ActualLimit(minLimit=$minLimit, maxLimit=$maxLimit, percent=$percent, " +
            "premiumCommissionPercent=$premiumCommissionPercent, premiumLimit=$premiumLimit)"
    }
}
