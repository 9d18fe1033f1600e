/*
 * Reads typed values for an info amount pair from an options map: currency codes as strings, money
 * figures as BigDecimal and a display style. Each getter looks up one key and falls back to a
 * fixed default when the key is absent or null, so none of them returns null.
 */
package uz.click.evo.data.local.dto.pay

import java.math.BigDecimal

object InfoPairAmountConfigs : BaseConfigs() {
    const val inputCurrency = "input_currency"
    const val withdrawalCurrency = "withdrawal_currency"
    const val depositCurrency = "deposit_currency"
    private const val commissionPercent = "commission_percent"
    private const val commissionMinAmount = "commission_min_amount"
    private const val value = "value"
    private const val rate = "rate"
    private const val nds = "nds"
    private const val style = "style"
    private const val lowRatio = "low_ratio"
    private const val cost = "cost"

    fun getInputCurrency(options: Map<String, Any?>) = options[inputCurrency] as String? ?: ""

    fun getDepositCurrency(options: Map<String, Any?>) = options[depositCurrency] as String? ?: ""

    fun getWithdrawalCurrency(options: Map<String, Any?>) = options[withdrawalCurrency] as String? ?: ""

    /**
     * Numbers must arrive as Double. Going through toString keeps the short decimal form, so 0.1
     * becomes BigDecimal 0.1 rather than the long binary expansion of the double.
     */
    fun getCommissionPercent(options: Map<String, Any?>) =
        (options[commissionPercent] as Double?)?.toString()?.toBigDecimal() ?: BigDecimal.ZERO

    fun getCommissionMinAmount(options: Map<String, Any?>) =
        (options[commissionMinAmount] as Double?)?.toString()?.toBigDecimal() ?: BigDecimal.ZERO

    /**
     * getValue and getDefaultAmount read the same key, one as a raw Double and the other as a
     * BigDecimal.
     */
    fun getValue(options: Map<String, Any?>): Double = options[value] as Double? ?: 0.0

    fun getDefaultAmount(options: Map<String, Any?>) =
        (options[value] as Double?)?.toString()?.toBigDecimal() ?: BigDecimal.ZERO

    /**
     * rate and cost fall back to BigDecimal.ONE, while every other figure here falls back to zero.
     */
    fun getRate(options: Map<String, Any?>) =
        (options[rate] as Double?)?.toString()?.toBigDecimal() ?: BigDecimal.ONE

    fun getLowRatio(options: Map<String, Any?>) =
        (options[lowRatio] as Double?)?.toString()?.toBigDecimal() ?: BigDecimal.ZERO

    fun getNdsPercent(options: Map<String, Any?>) =
        (options[nds] as Double?)?.toString()?.toBigDecimal() ?: BigDecimal.ZERO

    fun getCost(options: Map<String, Any?>) =
        (options[cost] as Double?)?.toString()?.toBigDecimal() ?: BigDecimal.ONE

    fun getStyle(options: Map<String, Any?>) = InfoPairStyles.findByType(
        options[style] as String?
    ) ?: InfoPairStyles.NORMAL
}
