package uz.click.evo.data.remote.response.transfer

import java.math.BigDecimal
import uz.myid.android.sdk.wh2
import uz.myid.android.sdk.zaa

data class TransferData(
    @zaa(name = "percent"               ) var percent               : BigDecimal  = BigDecimal.ZERO,
    @zaa(name = "receive_min_limit"     ) var receiveMinLimit       : BigDecimal? = null,
    @zaa(name = "receive_max_limit"     ) var receiveMaxLimit       : BigDecimal? = null,
    @zaa(name = "send_min_limit"        ) var sendMinLimit          : BigDecimal? = null,
    @zaa(name = "send_max_limit"        ) var sendMaxLimit          : BigDecimal? = null,
    @zaa(name = "receive_currency"      ) var receiveCurrency       : wh2     = wh2.UZS,
    @zaa(name = "send_currency"         ) var sendCurrency          : wh2     = wh2.UZS,
    @zaa(name = "currency_rate"         ) var currencyRate          : BigDecimal  = BigDecimal.ZERO,
    @zaa(name = "currency_rate_text"    ) var currencyRateText      : String? = null,
    @zaa(name = "currency_reverse"      ) var currencyReverse       : Boolean = false,
    @zaa(name = "transaction_currency"  ) var transactionCurrency   : wh2     = wh2.UZS,
    @zaa(name = "cashback_percent"      ) var cashbackPercent       : BigDecimal? = null,
    @zaa(name = "premium_percent"       ) var premiumPercent        : BigDecimal? = null,
    @zaa(name = "premium_limit"         ) var premiumLimit          : BigDecimal? = null,
    @zaa(name = "premium_commission_percent") var premiumCommissionPercent: BigDecimal? = null,
    @zaa(name = "commission_min_amount") var minCommissionAmount: BigDecimal? = null,
    @zaa(name = "taf_min_amount") var tafMinAmount: BigDecimal? = null
) {

    // Declared in the body, so it is left out of equals, hashCode, copy and toString.
    val MILLIARD100 = BigDecimal("100000000000.00")

    // The two getters are inverses of each other; currencyReverse picks which direction
    // currencyRate is stored in.
    fun getReceiveCurrencyRate(): BigDecimal {
        return if (currencyReverse) {
            // Needs a nonzero currencyRate. Going through Double keeps its rounding, e.g. rate
            // 12500 gives "8.0E-5", parsed as 0.000080.
            BigDecimal((1 / currencyRate.toDouble()).toString())
        } else {
            currencyRate
        }
    }

    fun getSendCurrencyRate(): BigDecimal {
        return if (currencyReverse)
            currencyRate
        else
            BigDecimal((1 / currencyRate.toDouble()).toString())
    }

    // True when the transaction currency equals the send currency.
    fun isTransactionSendAmount() = sendCurrency == transactionCurrency
}
