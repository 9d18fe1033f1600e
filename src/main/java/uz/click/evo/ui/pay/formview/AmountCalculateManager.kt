/*
 * Works out the commission, VAT (nds), credited amount and total to pay for an entered amount, and
 * formats each as text with its currency. Setting amount, including once from the init block,
 * reruns calculate(), which overwrites all five result fields, so the text getters always show the
 * last amount set. When cost is not 1.0, the amount is first multiplied by cost. When cost is 1.0,
 * the credited amount comes from rate and lowRatio instead. Numbers are shown with a space between
 * thousand groups, a dot as decimal mark and at most two decimals.
 */
package uz.click.evo.ui.pay.formview

import android.content.Context
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import uz.click.evo.R

class AmountCalculateManager(
    initialAmount: Double = 0.0,
    val commissionMinAmount: Double = 0.0,
    val commissionPercent: Double = 0.0,
    val nds: Double = 0.0,
    val lowRatio: Double = 0.0,
    val rate: Double = 1.0,
    val cost: Double = 1.0,
    private val withdrawalCurrency: String = "сум",
    val inputCurrency: String = "сум",
    private val depositCurrency: String = "UZS"
) {

    var amount = 0.0
        set(value) {
            field = value
            calculate()
        }

    var commisionAmount = 0.0

    var ndsAmount = 0.0

    var ndsAmountWithComission = 0.0

    var enrollmentAmount = 0.0

    var forPayAmount = 0.0

    // Separators are set before the format is created, since DecimalFormat copies the symbols
    val symbols = DecimalFormatSymbols(Locale.getDefault()).apply {
        groupingSeparator = ' '
        decimalSeparator = '.'
    }

    val decimalFormat: DecimalFormat = DecimalFormat("#,###.##", symbols)


    /**
     * The init block sits after all the result field declarations, so the values from calculate()
     * are not overwritten by their 0.0 initialisers.
     */
    init {
        this.amount = initialAmount
    }

    private fun calculate() {
        // Example for the cost of 1.0 branch: amount 1000, commissionPercent 1,
        // commissionMinAmount 5 and nds 15 give commission max(10, 5) = 10, VAT (10 + 1000) / 100
        // * 15 = 151.5 and forPayAmount 1161.5.
        if (cost != 1.0) {
            // A cost of zero or below leaves the amount unscaled. Example: amount 100 and cost 2
            // give cAmount 200, and with commissionPercent 1 and minimum 5 the commission is 5.
            val cAmount = if (cost > 0) {
                amount * cost
            } else {
                amount
            }

            var commission = cAmount / 100 * commissionPercent
            // A negative percent means no commission at all, and the minimum is skipped too.
            // Otherwise the commission is never below commissionMinAmount.
            commission = if (commissionPercent < 0) {
                0.0
            } else maxOf(commission, commissionMinAmount)
            commisionAmount = commission

            var nds = 0.0
            if (!(this.nds <= 0)) {
                nds = (commission + cAmount) / 100 * this.nds
            }

            ndsAmount = nds
            ndsAmountWithComission = commission + nds

            // In this branch a rate other than 1.0 throws, so both enrollment and pay amounts are
            // the same sum.
            if (rate != 1.0) throw Throwable("rate should  be 1")
            enrollmentAmount = commission + nds + cAmount

            forPayAmount = commission + nds + cAmount
        } else {

            commisionAmount = (amount / 100 * commissionPercent)
                .let {
                    if(commissionPercent < 0) 0.0
                    else maxOf(it, commissionMinAmount)
                }

            ndsAmount = (commisionAmount + amount) / 100 * nds

            ndsAmountWithComission = commisionAmount + ndsAmount

            val rAmount = amount / rate
            // lowRatio is a percent taken off after dividing by rate. Example: amount 1000, rate 1
            // and lowRatio 2 give 980.
            enrollmentAmount = rAmount / 100 * (100 - lowRatio)

            forPayAmount = commisionAmount + ndsAmount + amount
        }
    }

    private fun getEnrollmentAmountAbbr(): String {
        // The credited amount uses depositCurrency only when cost is exactly 1.0.
        return when (cost) {
            1.0 -> {
                depositCurrency
            }
            else -> {
                withdrawalCurrency
            }
        }
    }

    fun getEnrollmentTitle(context: Context): String {
        return when (cost) {
            1.0 -> {
                context.getString(R.string.will_income)
            }
            else -> {
                context.getString(R.string.amount_sum)
            }
        }
    }

    fun getEnrollmentValue(): String {
        return "${decimalFormat.format(enrollmentAmount)} ${getEnrollmentAmountAbbr()}"
    }

    fun getCommissionAmount(): String {
        return "${decimalFormat.format(commisionAmount)} $withdrawalCurrency"
    }

    fun getEnrollmentText(context: Context): String {
        // With no cost scaling and no rate conversion there is no separate credited line, so an
        // empty string is returned.
        return if (cost == 1.0 && rate == 1.0) {
            ""
        } else {
            "${getEnrollmentTitle(context)} ${getEnrollmentValue()}"
        }
    }

    fun getForPayAmountText(): String {
        return "${decimalFormat.format(forPayAmount)} $withdrawalCurrency"
    }

    fun getNdsAmountWithComissionText(): String {
        return "${decimalFormat.format(ndsAmountWithComission)} $withdrawalCurrency"
    }

    fun shouldShowInputAmount(): Boolean = inputCurrency != withdrawalCurrency

}
