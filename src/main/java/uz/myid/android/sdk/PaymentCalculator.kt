/*
 * Works out the fee, commission and totals for a payment from a principal, and formats them with
 * the currency and a rate label. Setting the principal reruns recalculate, which fills the five
 * public amount fields. The format methods only read those fields. A currency factor other than
 * one takes a conversion path, and on that path the exchange rate must be one.
 */
package uz.myid.android.sdk

import android.content.Context
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class PaymentCalculator(
    principal: BigDecimal = BigDecimal.ZERO,
    val minimum: BigDecimal = BigDecimal.ZERO,
    val percentRate: BigDecimal = BigDecimal.ZERO,
    val secondaryRate: BigDecimal = BigDecimal.ZERO,
    val taxRate: BigDecimal = BigDecimal.ZERO,
    val exchangeRate: BigDecimal = BigDecimal.ONE,
    val currencyFactor: BigDecimal = BigDecimal.ONE,
    val currencySymbol: String = "сум",
    val targetCurrency: String = "сум",
    val currencyCode: String = "UZS"
) {
    /**
     * Private, so the only way to change it is setPrincipal, which keeps the amounts in step with
     * the principal.
     */
    private var principal = principal
    private val formatSymbols = DecimalFormatSymbols(Locale.getDefault()).apply {
        groupingSeparator = ' '
        decimalSeparator = '.'
    }

    /**
     * Groups digits with spaces and shows up to two decimals with trailing zeros dropped. For
     * example, 1060.50 is printed as "1 060.5".
     */
    val numberFormat = DecimalFormat("#,###.##", formatSymbols).apply {
        maximumFractionDigits = 2
        minimumFractionDigits = 0
    }

    var baseAmount: BigDecimal = BigDecimal.ZERO
    var feeAmount: BigDecimal = BigDecimal.ZERO
    var totalAmount: BigDecimal = BigDecimal.ZERO
    var interestAmount: BigDecimal = BigDecimal.ZERO
    var fullAmount: BigDecimal = BigDecimal.ZERO

    /**
     * Fills the amount fields from the constructor's principal, so they are never left at their
     * zero defaults.
     */
    init {
        setPrincipal(principal)
    }


    companion object

    fun recalculate() {
        // A currency factor other than one means the principal is converted before the fees are applied
        if (!FormatUtils.isSameAmount(currencyFactor, BigDecimal.ONE)) {
            var amount = principal
            // A factor of zero or less leaves the amount unconverted, even though the branch is
            // still taken.
            if (currencyFactor > BigDecimal.ZERO) {
                amount = amount.multiply(currencyFactor)
            }
            // The scale of 100 keeps the percentage division from hitting a non-terminating
            // decimal.
            baseAmount = amount
                .divide(MoneyConstants.HUNDRED, 100, RoundingMode.HALF_EVEN)
                .multiply(percentRate)

            // A negative rate makes the base amount zero, and otherwise the minimum acts as a
            // floor. For example, with principal 1000, rate 2 and minimum 50, the result is
            // max(20, 50) = 50.
            if (percentRate < BigDecimal.ZERO) {
                baseAmount = BigDecimal.ZERO
            } else {
                baseAmount = baseAmount.max(minimum)
            }
            if (secondaryRate > BigDecimal.ZERO) {
                // Charged on base plus amount. With base 50, amount 1000 and a secondary rate of
                // 1, the fee is 10.5, giving a total of 60.5.
                feeAmount = (baseAmount + amount)
                    .divide(MoneyConstants.HUNDRED, 100, RoundingMode.HALF_EVEN)
                    .multiply(secondaryRate)
            } else {
                feeAmount = BigDecimal.ZERO
            }
            totalAmount = baseAmount + feeAmount


            // Checked only after the fee fields are assigned, so a throw here leaves baseAmount,
            // feeAmount and totalAmount already updated.
            if (!FormatUtils.isSameAmount(exchangeRate, BigDecimal.ONE)) {
                throw Throwable("rate should  be 1")
            }
            interestAmount = baseAmount + feeAmount + amount
            fullAmount = baseAmount + feeAmount + amount
        } else {
            baseAmount = principal
                .divide(MoneyConstants.HUNDRED, 100, RoundingMode.HALF_EVEN)
                .multiply(percentRate)
            if (percentRate < BigDecimal.ZERO) {
                baseAmount = BigDecimal.ZERO
            } else {
                baseAmount = baseAmount.max(minimum)
            }
            feeAmount = (baseAmount + principal)
                .divide(MoneyConstants.HUNDRED, 100, RoundingMode.HALF_EVEN)
                .multiply(secondaryRate)
            totalAmount = baseAmount + feeAmount
            // Divides the principal by the exchange rate and removes the tax share, computed
            // through Double. For example, with principal 1000, rate 1 and tax 12, the result is
            // 10 × 88 = 880.
            interestAmount =
                BigDecimal((principal.toDouble() / exchangeRate.toDouble() / 100.0).toString())
                    .multiply(MoneyConstants.HUNDRED.subtract(taxRate))
            fullAmount = baseAmount + feeAmount + principal
        }
    }

    fun getRateLabel(context: Context): String {
        return if (FormatUtils.isSameAmount(currencyFactor, BigDecimal.ONE)) {
            context.getString(R.string.strCurrencyRate)
        } else {
            context.getString(R.string.strExchange)
        }
    }

    /**
     * Unlike the other formatters, this one uses getCurrencyUnit, so the suffix is the currency
     * code when the factor is one.
     */
    fun formatInterest(): String {
        return "${
            numberFormat.format(interestAmount.setScale(2, RoundingMode.HALF_EVEN))
        } ${getCurrencyUnit()}"
    }

    fun formatBaseAmount(): String {
        return "${
            numberFormat.format(baseAmount.setScale(2, RoundingMode.HALF_EVEN))
        } $currencySymbol"
    }

    fun formatFullAmount(): String {
        return "${
            numberFormat.format(fullAmount.setScale(2, RoundingMode.HALF_EVEN))
        } $currencySymbol"
    }

    fun formatTotalAmount(): String {
        return "${
            numberFormat.format(totalAmount.setScale(2, RoundingMode.HALF_EVEN))
        } $currencySymbol"
    }

    fun setPrincipal(value: BigDecimal) {
        principal = value
        recalculate()
    }

    fun hasDifferentCurrency(): Boolean = targetCurrency != currencySymbol

    /**
     * Returns an empty string when neither a conversion nor an exchange rate applies.
     */
    fun formatFee(context: Context): String {
        if (FormatUtils.isSameAmount(currencyFactor, BigDecimal.ONE)
            && FormatUtils.isSameAmount(exchangeRate, BigDecimal.ONE)
        ) return ""
        return getRateLabel(context) + " " + formatInterest()
    }

    fun getCurrencyUnit(): String {
        return if (FormatUtils.isSameAmount(currencyFactor, BigDecimal.ONE)) {
            currencyCode
        } else {
            currencySymbol
        }
    }
}
