/*
 * Holds transfer parameters that Moshi maps from snake_case JSON keys, and adds helpers that
 * derive the commission percent, the premium-limit check and the directional currency rates. The
 * two rate accessors read the same currencyRate and currencyReverse fields, each giving the plain
 * rate in one direction and its reciprocal in the other.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

data class ClickRadarTransferData(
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
    @field:Json(name = "receive_card_type")
    var receiveCardType: String = "",
    @field:Json(name = "receive_card_number")
    var receiveCardNumber: String = "",
    @field:Json(name = "premium_commission_percent")
    var premiumCommissionPercent: BigDecimal? = null,
    @field:Json(name = "taf_min_amount")
    var tafMinAmount: BigDecimal? = null
) {

    // Declared in the class body, so it is not part of the data class's equals, hashCode, copy or
    // toString.
    val MILLIARD100 = BigDecimal("100000000000.00")

    // With the premium flag set, a null premiumCommissionPercent gives zero rather than falling
    // back to percent.
    fun getActualPercent(isPremiumPercent: Boolean): BigDecimal =
        if (isPremiumPercent) {
            premiumCommissionPercent ?: BigDecimal.ZERO
        } else {
            percent
        }

    // Elvis binds tighter than <=, so a null premiumLimit compares against zero; then only a zero
    // or negative amount returns true.
    fun getIsHasPremiumLimit(transactionAmount: BigDecimal) =
        transactionAmount <= premiumLimit ?: BigDecimal.ZERO

    fun getReceiveCurrencyRate(): BigDecimal {
        // Guards the reciprocal, since 1 / 0.0 would give Infinity, which the BigDecimal String
        // constructor rejects.
        if (currencyRate.signum() == 0) return BigDecimal.ZERO
        return if (currencyReverse)
            // Goes through Double, so 4 gives "0.25" but 3 gives 0.3333333333333333.
            BigDecimal((1 / currencyRate.toDouble()).toString())
        else
            currencyRate
    }

    // Mirrors getReceiveCurrencyRate with the directions swapped: for rate 4 with currencyReverse
    // set, the send rate is 4 and the receive rate is 0.25.
    val sendCurrencyRate: BigDecimal
        get() {
            if (currencyRate.signum() == 0) return BigDecimal.ZERO
            return if (currencyReverse) {
                currencyRate
            } else {
                BigDecimal((1 / currencyRate.toDouble()).toString())
            }
        }

    fun isTransactionSendAmount(): Boolean {
        // Tells whether the transaction currency matches the send side rather than the receive
        // side.
        return sendCurrency == transactionCurrency
    }
}
