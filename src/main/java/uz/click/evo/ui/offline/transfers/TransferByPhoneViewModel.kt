/*
 * Validates the phone number and amount of an offline transfer by phone. updatePhone and
 * updateAmount store the input, record each field's result in fieldValidity and send hasErrors,
 * which is true while either entry is false. phoneError is true when an error should show, and
 * invalidateAmount marks the amount invalid without a new value.
 */
package uz.click.evo.ui.offline.transfers

import uz.click.evo.core.base.BaseViewModel
import currency.Currency
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.ui.pay.formview.FormFieldValidator
import java.math.BigDecimal

class TransferByPhoneViewModel(private val loggingManager: LoggingManager): BaseViewModel(loggingManager) {
    private var phoneNumber = ""
    private var amount: BigDecimal = BigDecimal.ZERO
    private var fieldValidity = HashMap<String, Boolean>()
    /**
     * The pattern accepts nine digits starting with 9, for example 901234567.
     */
    private val phoneValidator = FormFieldValidator("^(9)[0-9]{8}$", 19, 19, "")

    val hasErrors = SingleLiveEvent<Boolean>()
    val phoneError = SingleLiveEvent<Boolean>()
    val amountValid = SingleLiveEvent<Boolean>()

    init {
        fieldValidity["phone"] = false
        fieldValidity["amount"] = false
    }

    private fun updateHasErrors() {
        hasErrors.m(fieldValidity.containsValue(false))
    }

    fun updatePhoneError() {
       phoneError.m(!phoneValidator.isValid(phoneNumber))
    }

    fun invalidateAmount() {
        fieldValidity["amount"] = false
        updateHasErrors()
    }

    fun updateAmount(amount: BigDecimal) {
        this.amount = amount

        // Both Currency.UZS bounds are inclusive.
        fieldValidity["amount"] = amount >= Currency.UZS.minAmount() && amount <= Currency.UZS.maxAmount()
        amountValid.m(fieldValidity["amount"])
        updateHasErrors()
    }

    fun getAmount(): BigDecimal {
        return amount
    }

    fun updatePhone(maskedString: String, unmasked: String) {
        phoneNumber = unmasked

        if (maskedString.isNotEmpty()) {
            // Posts an error when the text is not a partial match. An empty field posts false.
            phoneError.m(!phoneValidator.isPartialMatch(unmasked))
        } else {
            phoneError.m(false)
        }

        // Needs the whole unmasked number to match and the masked text length to fall within the
        // validator's minLength and maxLength, while the partial check above only drives
        // phoneError.
        fieldValidity["phone"] = (phoneValidator.isValid(unmasked) && maskedString.length >= phoneValidator.minLength!! && maskedString.length <= phoneValidator.maxLength!!)
        updateHasErrors()
    }

    fun getPhone(): String {
        return phoneNumber
    }

    companion object
}
