/*
 * Stores the amount of an indoor offline payment and reports, as a one-shot event, whether it lies
 * in a fixed range; amounts outside the range are still stored.
 */
package uz.click.evo.ui.offline.payment

import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import java.math.BigDecimal

class OfflineIndoorPaymentViewModel(private val loggingManager: LoggingManager):BaseViewModel(loggingManager) {
    private var amount: BigDecimal = BigDecimal.ZERO

    val amountValid = SingleLiveEvent<Boolean>()

    var pendingText: String = ""
    fun updateAmount(amount: BigDecimal) {
        this.amount = amount

        val minAmount = BigDecimal("100.0")
        val maxAmount = BigDecimal("10000000.0")
        // Inclusive at both ends and compared by value, so 100.00 passes and 99.99 fails.
        val fieldValidity = amount in minAmount.rangeTo(maxAmount)

        amountValid.m(fieldValidity)
    }

    fun getAmount(): BigDecimal {
        return amount
    }
}
