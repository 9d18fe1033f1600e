/*
 * Keeps the card number and whole-number amount of an offline payment and derives canPay from
 * both.
 */
package uz.click.evo.ui.offline.payment

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager

class OfflinePayViewModel(private val loggingManager: LoggingManager) :BaseViewModel(loggingManager) {
    private var cardNumber = ""

    private var amount = 0

    val canPay = MutableLiveData<Boolean>()

    fun getCardNumber(): String {
        return cardNumber
    }

    /**
     * Does not recompute canPay; call updateCanPay afterwards.
     */
    fun setCardNumber(cardNumber: String) {
        this.cardNumber = cardNumber
    }

    fun getAmount(): Int {
        return amount
    }

    fun setAmount(amount: Int) {
        this.amount = amount
        updateCanPay();
    }

    fun updateCanPay() {
        // Example: a 9-character number with amount 1000 gives true; amount 999 gives false.
        if (cardNumber.length == 9 && amount >= 1000) {
            canPay.m(true)
        } else {
            canPay.m(false)
        }
    }

    companion object
}
