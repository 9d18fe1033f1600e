package uz.click.evo.data.remote.response.visa

import java.math.BigDecimal
import uz.myid.android.sdk.uo1
import uz.myid.android.sdk.wh2
import com.squareup.moshi.Json

data class VisaDirectTransferData (

    @Json("cashback_percent")
    val cashbackPercent : BigDecimal = BigDecimal.ZERO,

    @Json("currency_rate")
    val currencyRate : BigDecimal = BigDecimal.ZERO,

    @Json("currency_rate_text")
    val currencyRateText : String? = null,

    @Json("currency_reverse")
    val currencyReverse : Boolean = false,

    @Json("currency_toggle")
    val currencyToggle : Boolean = false,

    @Json("data_id")
    val dataId : String = "",

    @Json("percent")
    val percent : BigDecimal = BigDecimal.ZERO,

    @Json("receive_currency")
    val receiveCurrency : wh2 = wh2.UZS,

    @Json("receive_max_limit")
    val receiveMaxLimit : BigDecimal = uo1.a.c(),

    @Json("receive_min_limit")
    val receiveMinLimit : BigDecimal = uo1.a.d(),

    @Json("send_currency")
    var sendCurrency : wh2 = wh2.UZS,

    @Json("send_max_limit")
    val sendMaxLimit : BigDecimal = uo1.a.c(),

    @Json("send_min_limit")
    val sendMinLimit : BigDecimal = uo1.a.d(),

    @Json("transaction_currency")
    var transactionCurrency : wh2 = wh2.UZS
){
    val MILLIARD100 = BigDecimal("100000000000.00")

    /**
     * Reciprocal of sendCurrencyRate: when currencyReverse is set or transactionCurrency is UZS,
     * this side gets 1/currencyRate via Double, so 12500 gives 8.0E-5.
     */
    val receiveCurrencyRate: BigDecimal
        get() = if (currencyReverse || transactionCurrency == wh2.UZS) {
            BigDecimal(
                (1 / currencyRate.toDouble()).toString()
            )
        } else currencyRate

    /**
     * currencyRate must be non-zero: 1/0.0 is "Infinity", which BigDecimal(String) rejects with
     * NumberFormatException.
     */
    val sendCurrencyRate: BigDecimal
        get() = if (currencyReverse || transactionCurrency == wh2.UZS) currencyRate else BigDecimal(
            (1 / currencyRate.toDouble()).toString()
        )

    /**
     * True when sendCurrency and transactionCurrency hold the same wh2 value.
     */
    fun isTransactionSendAmount() = sendCurrency == transactionCurrency
}
