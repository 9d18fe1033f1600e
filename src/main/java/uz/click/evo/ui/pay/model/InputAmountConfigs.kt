/*
 * Reads typed settings for an amount input field from a string-keyed options map. Each getter
 * casts the value under one key and substitutes a default when it is missing or null; a present
 * value of another type throws ClassCastException. All key constants are public, so other code can
 * read or build these options with the same names.
 */
package uz.click.evo.ui.pay.model

import java.util.HashMap

object InputAmountConfigs : BaseConfigs() {

    fun getPlaceHolder(options: HashMap<String, Any>): String {
        return (options[placeholder] as String?) ?: ""
    }

    fun getValue(options: HashMap<String, Any>): Double {
        return (options[value] as Double?) ?: 0.0
    }

    fun getHint(options: HashMap<String, Any>): String {
        return (options[hint] as String?) ?: ""
    }

    /**
     * Missing bounds yield 0.0, so a caller cannot tell an absent min or max from an explicit
     * zero.
     */
    fun getMin(options: HashMap<String, Any>): Double {
        return (options[min] as Double?) ?: 0.0
    }

    fun getMax(options: HashMap<String, Any>): Double {
        return (options[max] as Double?) ?: 0.0
    }

    /**
     * Without a decimal entry the input is reported as non-decimal.
     */
    fun isDecimal(options: HashMap<String, Any>): Boolean {
        return (options[decimal] as Boolean?) ?: false
    }

    fun getCommissionPercent(options: HashMap<String, Any>): Double {
        return (options[commissionPercent] as Double?) ?: 0.0
    }

    fun getCommissionMinAmount(options: HashMap<String, Any>): Double {
        return (options[commissionMinAmount] as Double?) ?: 0.0
    }

    fun getNdsPercent(options: HashMap<String, Any>): Double {
        return (options[nds] as Double?) ?: 0.0
    }

    fun getLowRatio(options: HashMap<String, Any>): Double {
        return (options[lowRatio] as Double?) ?: 0.0
    }

    /**
     * Rate and cost default to 1.0, while the commission, nds and low-ratio values default to 0.0.
     */
    fun getRate(options: HashMap<String, Any>): Double {
        return (options[rate] as Double?) ?: 1.0
    }

    fun getCost(options: HashMap<String, Any>): Double {
        return (options[cost] as Double?) ?: 1.0
    }

    fun getDepositCurrency(options: HashMap<String, Any>): String {
        return (options[depositCurrency] as String?) ?: ""
    }

    fun getWithdrawalCurrency(options: HashMap<String, Any>): String {
        return (options[withdrawalCurrency] as String?) ?: ""
    }

    fun getInputCurrency(options: HashMap<String, Any>): String {
        return (options[inputCurrency] as String?) ?: ""
    }

    const val placeholder = "placeholder"
    const val value = "value"
    const val hint = "hint"
    const val min = "min"
    const val max = "max"
    const val decimal = "decimal"
    const val commissionPercent = "commission_percent"
    const val commissionMinAmount = "commission_min_amount"
    const val nds = "nds"
    const val lowRatio = "low_ratio"
    const val rate = "rate"
    const val cost = "cost"
    const val depositCurrency = "deposit_currency"
    const val withdrawalCurrency = "withdrawal_currency"
    const val inputCurrency = "input_currency"
}
