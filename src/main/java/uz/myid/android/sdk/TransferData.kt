/*
 * Holds transfer terms that Moshi reads from JSON, mapping snake_case keys onto fields and using
 * defaults for absent keys. It derives directional exchange rates from currencyRate, with
 * currencyReverse deciding which direction returns the stored rate and which returns its
 * reciprocal.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

/**
 * Every field is a var, so the rate getters read the current values on each call, not the values
 * at parse time.
 */
data class TransferData(
    @field:Json(name = "percent")
    var percent: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "receive_min_limit")
    var receiveMinLimit: BigDecimal? = null,
    @field:Json(name = "receive_max_limit")
    var receiveMaxLimit: BigDecimal? = null,
    @field:Json(name = "send_min_limit")
    var sendMinLimit: BigDecimal? = null,
    @field:Json(name = "send_max_limit")
    var sendMaxLimit: BigDecimal? = null,
    @field:Json(name = "receive_currency")
    var receiveCurrency: CurrencyCode = CurrencyCode.UZS,
    @field:Json(name = "send_currency")
    var sendCurrency: CurrencyCode = CurrencyCode.UZS,
    @field:Json(name = "currency_rate")
    var currencyRate: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "currency_rate_text")
    var currencyRateText: String? = null,
    @field:Json(name = "currency_reverse")
    var currencyReverse: Boolean = false,
    @field:Json(name = "transaction_currency")
    var transactionCurrency: CurrencyCode = CurrencyCode.UZS,
    @field:Json(name = "cashback_percent")
    var cashbackPercent: BigDecimal? = null,
    @field:Json(name = "premium_percent")
    var premiumPercent: BigDecimal? = null,
    @field:Json(name = "premium_limit")
    var premiumLimit: BigDecimal? = null,
    @field:Json(name = "premium_commission_percent")
    var premiumCommissionPercent: BigDecimal? = null,
    @field:Json(name = "commission_min_amount")
    var minCommissionAmount: BigDecimal? = null,
    @field:Json(name = "taf_min_amount")
    var tafMinAmount: BigDecimal? = null,
) {

    // 100 billion
    val MILLIARD100 = BigDecimal("100000000000.00")

    fun getReceiveCurrencyRate(): BigDecimal {
        // signum treats 0 and 0.00 alike, which equals would not; without this guard 1.0 / 0.0
        // gives Infinity, and BigDecimal(String) rejects that text.
        if (currencyRate.signum() == 0) return BigDecimal.ZERO
        // When currencyReverse is true the two getters swap roles: this one inverts, and
        // getSendCurrencyRate returns currencyRate unchanged.
        if (currencyReverse) {
            // Inverts through Double, so the result has only double precision; for example, 12500
            // gives 8.0E-5.
            return BigDecimal((1.0 / currencyRate.toDouble()).toString())
        }
        // When not reversed, a rate of 0.5 comes back as 0.5 here, while getSendCurrencyRate gives
        // 2.0.
        return currencyRate
    }

    fun getSendCurrencyRate(): BigDecimal {
        if (currencyRate.signum() == 0) return BigDecimal.ZERO
        if (currencyReverse) {
            return currencyRate
        }
        // Same Double reciprocal as in getReceiveCurrencyRate.
        return BigDecimal((1.0 / currencyRate.toDouble()).toString())
    }

    // With every currency left at its UZS default, this is true.
    val isTransactionSendAmount: Boolean
        get() = sendCurrency == transactionCurrency
}
