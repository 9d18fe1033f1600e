/*
 * Holds the terms of a transfer as read from JSON through Moshi field names: percentages, optional
 * limits, three currencies and one exchange rate. Both rate getters read currencyRate and
 * currencyReverse and give the stored rate to one side and its reciprocal to the other, so their
 * results are roughly inverse unless the rate is zero.
 */
package uz.click.evo.data.remote.response.transfer

import java.math.BigDecimal
import uz.click.evo.data.enums.CardCurrency
import com.squareup.moshi.Json

data class TransferData(
    @Json(name = "percent"               ) var percent               : BigDecimal  = BigDecimal.ZERO,
    @Json(name = "receive_min_limit"     ) var receiveMinLimit       : BigDecimal? = null,
    @Json(name = "receive_max_limit"     ) var receiveMaxLimit       : BigDecimal? = null,
    @Json(name = "send_min_limit"        ) var sendMinLimit          : BigDecimal? = null,
    @Json(name = "send_max_limit"        ) var sendMaxLimit          : BigDecimal? = null,
    @Json(name = "receive_currency"      ) var receiveCurrency       : CardCurrency     = CardCurrency.UZS,
    @Json(name = "send_currency"         ) var sendCurrency          : CardCurrency     = CardCurrency.UZS,
    @Json(name = "currency_rate"         ) var currencyRate          : BigDecimal  = BigDecimal.ZERO,
    @Json(name = "currency_rate_text"    ) var currencyRateText      : String? = null,
    @Json(name = "currency_reverse"      ) var currencyReverse       : Boolean = false,
    @Json(name = "transaction_currency"  ) var transactionCurrency   : CardCurrency     = CardCurrency.UZS,
    @Json(name = "cashback_percent"      ) var cashbackPercent       : BigDecimal? = null,
    @Json(name = "premium_percent"       ) var premiumPercent        : BigDecimal? = null,
    @Json(name = "premium_limit"         ) var premiumLimit          : BigDecimal? = null,
    @Json(name = "premium_commission_percent") var premiumCommissionPercent: BigDecimal? = null,
    @Json(name = "commission_min_amount") var minCommissionAmount: BigDecimal? = null,
    @Json(name = "taf_min_amount") var tafMinAmount: BigDecimal? = null
) {

    // Declared in the body, so equals, hashCode, copy and toString leave it out; it holds
    // 100,000,000,000 with scale 2.
    val MILLIARD100 = BigDecimal("100000000000.00")

    fun getReceiveCurrencyRate(): BigDecimal {
        // A zero rate returns zero before dividing, since 1 / 0.0 gives Infinity and the
        // BigDecimal constructor rejects that string.
        if (currencyRate.signum() == 0) return BigDecimal.ZERO
        return if (currencyReverse) {
            // Going through Double keeps its rounding, e.g. rate
            // 12500 gives "8.0E-5", parsed as 0.000080.
            BigDecimal((1 / currencyRate.toDouble()).toString())
        } else {
            currencyRate
        }
    }

    // Mirror of getReceiveCurrencyRate: with rate 0.5 and currencyReverse false, this returns 1 /
    // 0.5 = 2.0, while the receive rate stays 0.5.
    fun getSendCurrencyRate(): BigDecimal {
        if (currencyRate.signum() == 0) return BigDecimal.ZERO
        return if (currencyReverse)
            currencyRate
        else
            BigDecimal((1 / currencyRate.toDouble()).toString())
    }

    // True when the transaction currency is the same enum value as the send currency.
    fun isTransactionSendAmount() = sendCurrency == transactionCurrency
}
