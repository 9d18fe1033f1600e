/*
 * Reads typed settings for an amount shown in an info pair from a string-keyed options map. Each
 * getter looks up one key, casts the value and falls back to a default when the key is missing or
 * null, so no getter returns null. A present value of the wrong type, such as an Int where a
 * Double is expected, makes the cast throw ClassCastException.
 */
package uz.click.evo.ui.pay.model

import java.util.HashMap

object InfoPairAmountConfigs : BaseConfigs() {
    fun getValue(options: HashMap<String, Any>): Double {
        return options[value] as Double? ?: 0.0
    }

    fun getStyle(options: HashMap<String, Any>): InfoPairStyles {
        // A missing or unrecognised style string, such as "italic", falls back to NORMAL.
        return InfoPairStyles.findByType(options[style] as String?) ?: InfoPairStyles.NORMAL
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
     * Rate and cost default to 1.0, unlike the other numeric getters here, which default to 0.0.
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

    private const val value = "value"
    private const val style = "style"
    private const val commissionPercent = "commission_percent"
    private const val commissionMinAmount = "commission_min_amount"
    private const val nds = "nds"
    private const val lowRatio = "low_ratio"
    private const val rate = "rate"
    private const val cost = "cost"
    /**
     * The currency keys are public, so code outside this object can use them to read or set those
     * entries.
     */
    const val depositCurrency = "deposit_currency"
    const val withdrawalCurrency = "withdrawal_currency"
    const val inputCurrency = "input_currency"
}
