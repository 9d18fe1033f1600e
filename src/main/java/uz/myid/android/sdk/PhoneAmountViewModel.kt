/*
 * Tracks a phone number and an amount entered in a form and posts the check results through
 * single-shot live events. Each change handler stores a flag in validityMap under its own key and
 * then recomputes the form flag from the whole map. Because of this, formValid always reflects the
 * latest state of both fields.
 */
package uz.myid.android.sdk

import uz.click.evo.utils.livedata.SingleLiveEvent

import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.ui.pay.formview.ValidatorWithRegex

import java.math.BigDecimal

class PhoneAmountViewModel(
	private val loggingManager: LoggingManager,
	override val systemInteractor: SystemInteractor
) : BaseViewModel(loggingManager) {
	
	/**
	 * Accepts one of the listed two-digit prefixes followed by exactly seven digits, nine digits
	 * in all.
	 */
	private val phoneValidator = ValidatorWithRegex(
		"^(?:20|33|50|55|70|77|87|88|90|91|93|94|95|97|98|99)[0-9]{7}$",
		19,
		19,
		""
	)
	
	var phone: String = ""
		private set
	val phoneValid = SingleLiveEvent<Boolean>()
	var amount: BigDecimal = BigDecimal.ZERO
		private set
	val amountValid = SingleLiveEvent<Boolean>()
	val formValid = SingleLiveEvent<Boolean>()
	/**
	 * Both keys start false, so containsValue(false) holds until both handlers have stored true.
	 */
	private val validityMap = HashMap<String, Boolean>().apply {
		put("phone", false)
		put("amount", false)
	}
	
	private fun updateFormValidity() {
		val invalidExists = validityMap.containsValue(false)
		formValid.postValue(invalidExists)
	}
	
	fun validatePhone() {
		val invalidPhone = !phoneValidator.isValid(phone)
		phoneValid.postValue(invalidPhone)
	}
	
	fun resetAmount() {
		// Only the flag is reset. The stored amount keeps its last value.
		validityMap["amount"] = false
		updateFormValidity()
	}
	
	fun onAmountChanged(amount: BigDecimal) {
		this.amount = amount
		// The range DecimalConstants.THOUSAND to BILLION is inclusive at both ends. The amount is
		// stored even when it falls outside.
		val minOk = amount >= DecimalConstants.THOUSAND
		val maxOk = amount <= DecimalConstants.BILLION
		validityMap["amount"] = minOk && maxOk
		amountValid.postValue(validityMap["amount"])
		updateFormValidity()
	}
	
	fun onPhoneChanged(formattedValue: String, extractedValue: String) {
		phone = extractedValue
		if (formattedValue.length > 0) {
			val invalidPrefix = phoneValidator.shouldShowInvalidMessage(extractedValue)
			phoneValid.postValue(invalidPrefix)
		} else {
			phoneValid.postValue(false)
		}
		
		val isPattern = phoneValidator.isValid(extractedValue)
		// The length bounds are only checked once the pattern matches
		validityMap["phone"] = isPattern && run {
			val min = phoneValidator.minLength!!
			val max = phoneValidator.maxLength!!
			val len = formattedValue.length
			(min <= len) && (len <= max)
		}
		updateFormValidity()
	}
	
	companion object
}
