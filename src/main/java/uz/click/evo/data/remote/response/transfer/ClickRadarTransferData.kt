package uz.click.evo.data.remote.response.transfer

import java.math.BigDecimal
import uz.click.evo.data.enums.CardCurrency
import com.squareup.moshi.Json

/**
 * Holds the fee percents, limits, currencies and exchange rate of a transfer, mapped by Moshi from
 * snake_case JSON keys; the limits and the premium and cashback percents may stay null when no
 * value is set.
 */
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
    var receiveCurrency: CardCurrency = CardCurrency.UZS,
    @field:Json(name = "send_currency")
    var sendCurrency: CardCurrency = CardCurrency.UZS,
    @field:Json(name = "currency_rate")
    var currencyRate: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "currency_rate_text")
    var currencyRateText: String? = null,
    @field:Json(name = "currency_reverse")
    var currencyReverse: Boolean = false,
    @field:Json(name = "transaction_currency")
    var transactionCurrency: CardCurrency = CardCurrency.UZS,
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
    var tafMinAmount: BigDecimal? = null,

    ) {
    // Declared in the body rather than the constructor, so equals, hashCode, copy and toString
    // ignore it; its value is one hundred billion with scale 2.
    val MILLIARD100: BigDecimal = BigDecimal("100000000000.00")

    // With true this returns premiumCommissionPercent, or zero when that is null; with false it
    // returns the base percent.
    fun getActualPercent(isPremiumPercent: Boolean): BigDecimal {
        return when (isPremiumPercent) {
            true -> premiumCommissionPercent ?: BigDecimal.ZERO
            false -> percent
        }
    }

    // Elvis binds tighter than <=, so a null premiumLimit compares against zero and only amounts
    // at or below zero pass; the bound is inclusive, so a limit of 5000 with an amount of 5000
    // gives true.
    fun getIsHasPremiumLimit(transactionAmount: BigDecimal): Boolean =
        transactionAmount <= premiumLimit ?: BigDecimal.ZERO

    fun getReceiveCurrencyRate(): BigDecimal {
        if (currencyRate.signum() == 0) return BigDecimal.ZERO
        // When currencyReverse is set, this inverts through Double, so a rate of 12500 gives
        // "8.0E-5", which parses as 0.000080. A zero currencyRate yields zero, since 1/0.0 gives
        // "Infinity", which toBigDecimal rejects.
        return if (currencyReverse) (1 / (currencyRate.toDouble())).toString().toBigDecimal()
        else currencyRate
    }

    // Mirrors getReceiveCurrencyRate with the inversion on the other branch, so for a nonzero rate
    // the two getters return reciprocals: a rate of 4 without currencyReverse gives a send rate of
    // 0.25 and a receive rate of 4.
    fun getSendCurrencyRate(): BigDecimal {
        if (currencyRate.signum() == 0) return BigDecimal.ZERO
        return if (currencyReverse) currencyRate
        else (1 / (currencyRate.toDouble())).toString().toBigDecimal()
    }

    // Only the send side is compared, so when every currency keeps its UZS default this returns
    // true.
    fun isTransactionSendAmount() = sendCurrency == transactionCurrency
}
