/*
 * Reads the settings of an amount input field from its options map: limits, default value, decimal
 * flag, suggestion style, currency codes and the commission, rate, nds, low ratio and cost
 * figures. Each getter reads one key and returns a fixed fallback when the key is absent or null,
 * so callers always get a non-null value. The money getters match InfoPairAmountConfigs and
 * convert each Double through its string form into a BigDecimal.
 */
package uz.click.evo.data.local.dto.pay

import java.math.BigDecimal

object InputAmountConfigs : BaseConfigs() {

    const val value = "value"
    const val min = "min"
    const val max = "max"
    const val suggestions = "suggestions"
    const val hint = "hint"
    const val placeholder = "placeholder"
    const val decimal = "decimal"
    const val inputCurrency = "input_currency"
    const val withdrawalCurrency = "withdrawal_currency"
    const val depositCurrency = "deposit_currency"
    const val commissionPercent = "commission_percent"
    const val commissionMinAmount = "commission_min_amount"
    const val rate = "rate"
    const val nds = "nds"
    const val lowRatio = "low_ratio"
    const val cost = "cost"

    fun getInputCurrency(options: Map<String, Any?>) = options[inputCurrency] as String? ?: ""

    fun getDepositCurrency(options: Map<String, Any?>) = options[depositCurrency] as String? ?: ""

    fun getWithdrawalCurrency(options: Map<String, Any?>) = options[withdrawalCurrency] as String? ?: ""

    fun getCommissionPercent(options: Map<String, Any?>) =
        (options[commissionPercent] as Double?)?.toString()?.toBigDecimal() ?: BigDecimal.ZERO

    /**
     * Both limits default to zero. For {"max": 5000.0}, getMax gives "5000.0", which becomes
     * BigDecimal 5000.0 with scale 1, and getMin gives 0.
     */
    fun getMax(options: Map<String, Any?>) =
        (options[max] as Double?)?.toString()?.toBigDecimal() ?: BigDecimal.ZERO

    fun getMin(options: Map<String, Any?>) =
        (options[min] as Double?)?.toString()?.toBigDecimal() ?: BigDecimal.ZERO

    fun getCommissionMinAmount(options: Map<String, Any?>) =
        (options[commissionMinAmount] as Double?)?.toString()?.toBigDecimal() ?: BigDecimal.ZERO

    fun getHint(options: Map<String, Any?>) = options[hint] as String? ?: ""

    fun getPlaceHolder(options: Map<String, Any?>) = options[placeholder] as String? ?: ""

    fun getValue(options: Map<String, Any?>): Double = options[value] as Double? ?: 0.0

    fun getDefaultAmount(options: Map<String, Any?>) =
        (options[value] as Double?)?.toString()?.toBigDecimal() ?: BigDecimal.ZERO

    /**
     * decimal must be a Boolean, and an absent value means false.
     */
    fun isDecimal(options: Map<String, Any?>) = options[decimal] as Boolean? ?: false

    /**
     * A missing suggestions key becomes an empty string, which matches no entry, so the result
     * falls back to LIST.
     */
    fun getSuggestions(options: Map<String, Any?>) = Suggestion.findByValue(
        value = options[suggestions] as String? ?: ""
    )

    /**
     * rate and cost default to one, and the other figures default to zero.
     */
    fun getRate(options: Map<String, Any?>) =
        (options[rate] as Double?)?.toString()?.toBigDecimal() ?: BigDecimal.ONE

    fun getLowRatio(options: Map<String, Any?>) =
        (options[lowRatio] as Double?)?.toString()?.toBigDecimal() ?: BigDecimal.ZERO

    fun getNdsPercent(options: Map<String, Any?>) =
        (options[nds] as Double?)?.toString()?.toBigDecimal() ?: BigDecimal.ZERO

    fun getCost(options: Map<String, Any?>) =
        (options[cost] as Double?)?.toString()?.toBigDecimal() ?: BigDecimal.ONE

    /**
     * Values are matched exactly: "buttons" gives BUTTONS, and any other string gives LIST.
     */
    enum class Suggestion(val value: String) {
        LIST(value = "list"),
        BUTTONS(value = "buttons");

        companion object {
            fun findByValue(value: String) = entries.find { it.value == value }
                ?: LIST
        }
    }
}
