/*
 * Moshi maps this transfer quote from JSON: rates, percentages, send and receive currencies, and
 * min/max limits. Absent fields fall back to the defaults: zero, UZS, or the MoneyConstants
 * bounds. Two computed getters turn currencyRate into a send-side and a receive-side rate, and one
 * is always the reciprocal of the other. sendCurrency and transactionCurrency are mutable, so
 * changing them after parsing changes which getter inverts the rate and what
 * isTransactionSendAmount returns.
 */
package uz.click.evo.data.remote.response.visa

import java.math.BigDecimal
import uz.myid.android.sdk.MoneyConstants
import uz.click.evo.data.enums.CardCurrency
import com.squareup.moshi.Json

data class VisaDirectTransferData (

    @Json(name = "cashback_percent")
    val cashbackPercent : BigDecimal = BigDecimal.ZERO,

    @Json(name = "currency_rate")
    val currencyRate : BigDecimal = BigDecimal.ZERO,

    @Json(name = "currency_rate_text")
    val currencyRateText : String? = null,

    @Json(name = "currency_reverse")
    val currencyReverse : Boolean = false,

    @Json(name = "currency_toggle")
    val currencyToggle : Boolean = false,

    @Json(name = "data_id")
    val dataId : String = "",

    @Json(name = "percent")
    val percent : BigDecimal = BigDecimal.ZERO,

    @Json(name = "receive_currency")
    val receiveCurrency : CardCurrency = CardCurrency.UZS,

    @Json(name = "receive_max_limit")
    val receiveMaxLimit : BigDecimal = MoneyConstants.MAX_DOUBLE,

    @Json(name = "receive_min_limit")
    val receiveMinLimit : BigDecimal = MoneyConstants.MIN_POSITIVE_DOUBLE,

    @Json(name = "send_currency")
    var sendCurrency : CardCurrency = CardCurrency.UZS,

    @Json(name = "send_max_limit")
    val sendMaxLimit : BigDecimal = MoneyConstants.MAX_DOUBLE,

    @Json(name = "send_min_limit")
    val sendMinLimit : BigDecimal = MoneyConstants.MIN_POSITIVE_DOUBLE,

    @Json(name = "transaction_currency")
    var transactionCurrency : CardCurrency = CardCurrency.UZS
){
    /**
     * This is declared in the body, so it is left out of the data-class equals, hashCode, copy and
     * toString. It holds 100,000,000,000 at scale 2.
     */
    val MILLIARD100 = BigDecimal("100000000000.00")

    /**
     * Zero gives zero. If currencyReverse is set or transactionCurrency is UZS, the result is the
     * reciprocal, so a rate of 12500 gives 8.0E-5. Otherwise the result is currencyRate unchanged,
     * the opposite choice to sendCurrencyRate.
     */
    val receiveCurrencyRate: BigDecimal
        get() = if (currencyRate.signum() == 0) BigDecimal.ZERO else if (currencyReverse || transactionCurrency == CardCurrency.UZS) {
            // The reciprocal is computed in double and parsed from its string, which limits
            // precision to double's shortest decimal form rather than its exact binary expansion.
            BigDecimal(
                (1 / currencyRate.toDouble()).toString()
            )
        } else currencyRate

    /**
     * A zero currencyRate yields zero: 1/0.0 is "Infinity", which BigDecimal(String) rejects with
     * NumberFormatException.
     */
    val sendCurrencyRate: BigDecimal
        get() = if (currencyRate.signum() == 0) BigDecimal.ZERO else if (currencyReverse || transactionCurrency == CardCurrency.UZS) currencyRate else BigDecimal(
            (1 / currencyRate.toDouble()).toString()
        )

    /**
     * True when sendCurrency and transactionCurrency hold the same CardCurrency value.
     */
    fun isTransactionSendAmount() = sendCurrency == transactionCurrency
}
