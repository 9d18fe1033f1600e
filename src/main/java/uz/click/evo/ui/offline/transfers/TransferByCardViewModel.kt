/*
 * Validates the card number and amount of an offline transfer to a card. updateCard and
 * updateAmount store the input, record each field's result in fieldValidity and post hasErrors,
 * which stays true until both entries are true. cardError and amountValid carry per-field results
 * for the screen, and invalidateAmount marks the amount invalid without a new value.
 */
package uz.click.evo.ui.offline.transfers

import uz.click.evo.core.base.BaseViewModel
import uz.myid.android.sdk.DecimalConstants
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.ui.pay.formview.ValidatorWithRegex
import java.math.BigDecimal

class TransferByCardViewModel(private val loggingManager: LoggingManager): BaseViewModel(loggingManager) {
    private var cardNumber = ""

    private var amount: BigDecimal = BigDecimal.ZERO

    private var fieldValidity = HashMap<String, Boolean>()

    /**
     * Exactly 16 digits starting with 860, 880 or 986, such as 8600123412341234.
     */
    private val cardValidator = ValidatorWithRegex("^(860|880|986)[0-9]{13}$", 16, 16, "")

    val hasErrors = SingleLiveEvent<Boolean>()
    val cardError = SingleLiveEvent<Boolean>()
    val amountValid = SingleLiveEvent<Boolean>()

    /**
     * Both fields start invalid, so hasErrors is true until both are filled correctly.
     */
    init {
        fieldValidity["card"] = false
        fieldValidity["amount"] = false
    }

    private fun updateHasErrors() {
        hasErrors.postValue(fieldValidity.containsValue(false))
    }

    fun validateCard() {
        // Posts the validity itself, so true here means the number is valid.
        cardError.postValue(cardValidator.isValid(cardNumber))
    }

    fun isCardValid(): Boolean {
        return cardValidator.isValid(cardNumber)
    }

    fun invalidateAmount() {
        fieldValidity["amount"] = false
        updateHasErrors()
    }

    fun updateAmount(amount: BigDecimal) {
        this.amount = amount

        fieldValidity["amount"] =
            amount in DecimalConstants.THOUSAND.rangeTo(DecimalConstants.BILLION)
        amountValid.postValue(fieldValidity["amount"])

        updateHasErrors()
    }

    fun getAmount(): BigDecimal {
        return amount
    }

    fun updateCard(maskedString: String, unmasked: String) {
        cardNumber = unmasked

        if (maskedString.isNotEmpty()) {
            // Posts true when no invalid message should show; an empty field also posts true.
            cardError.postValue(!cardValidator.shouldShowInvalidMessage(unmasked))
        } else {
            cardError.postValue(true)
        }

        fieldValidity["card"] =
            (cardValidator.isValid(unmasked) && unmasked.length == 16)
        updateHasErrors()
    }

    fun getCardNumber(): String {
        return cardNumber
    }

    companion object
}
