/*
 * Carries transfer pricing and limit fields, serialized under snake_case names, with currencies
 * defaulting to UZS and limits to MoneyConstants bounds. Two derived rates give the conversion in
 * each direction. If the rate is not reversed and the transaction currency is not UZS, the receive
 * side uses currencyRate and the send side uses its reciprocal. Otherwise the two sides swap.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

data class VisaDirectTransferData(
        @field:SerializedField(name = "cashback_percent") val cashbackPercent: BigDecimal = BigDecimal.ZERO,
        @field:SerializedField(name = "currency_rate") val currencyRate : BigDecimal = BigDecimal.ZERO,
        @field:SerializedField(name = "currency_rate_text") val currencyRateText : String? = null,
        @field:SerializedField(name = "currency_reverse") val currencyReverse: Boolean = false,
        @field:SerializedField(name = "currency_toggle") val currencyToggle: Boolean = false,
        @field:SerializedField(name = "data_id") val dataId : String = "",
        @field:SerializedField(name = "percent") val percent: BigDecimal = BigDecimal.ZERO,
        @field:SerializedField(name = "receive_currency") val receiveCurrency : CurrencyCode = CurrencyCode.UZS,
        @field:SerializedField(name = "receive_max_limit") val receiveMaxLimit : BigDecimal = MoneyConstants.maxDouble,
        @field:SerializedField(name = "receive_min_limit") val receiveMinLimit : BigDecimal = MoneyConstants.minPositiveDouble,
        @field:SerializedField(name = "send_currency") var sendCurrency : CurrencyCode = CurrencyCode.UZS,
        @field:SerializedField(name = "send_max_limit") val sendMaxLimit : BigDecimal = MoneyConstants.maxDouble,
        @field:SerializedField(name = "send_min_limit") val sendMinLimit : BigDecimal = MoneyConstants.minPositiveDouble,
        @field:SerializedField(name = "transaction_currency") var transactionCurrency: CurrencyCode = CurrencyCode.UZS
) {
    // Both currencies are var, so the result can change after construction.
    fun isTransactionSendAmount() = sendCurrency == transactionCurrency

    // Declared in the body, so it takes no part in equals, hashCode, toString or copy.
    val MILLIARD100 = BigDecimal("100000000000.00")

    val receiveCurrencyRate: BigDecimal
        get(){
            // The reciprocal goes through Double, so it keeps about 16 digits (rate 3 gives
            // 0.3333333333333333). A zero rate gives zero.
            if (currencyRate.signum() == 0) return BigDecimal.ZERO
            // Rate 12500, not reversed, transaction USD gives 12500. Reversed or UZS gives
            // BigDecimal("8.0E-5") from the Double reciprocal.
            return if (!currencyReverse && transactionCurrency != CurrencyCode.UZS) currencyRate else BigDecimal((1/currencyRate.toDouble()).toString())
        }

    val sendCurrencyRate: BigDecimal
        get(){
            if (currencyRate.signum() == 0) return BigDecimal.ZERO
            // Mirror of receiveCurrencyRate: whichever side gets the raw rate there gets the
            // reciprocal here.
            return if (!currencyReverse && transactionCurrency != CurrencyCode.UZS)  BigDecimal((1/currencyRate.toDouble()).toString()) else currencyRate
        }
}
