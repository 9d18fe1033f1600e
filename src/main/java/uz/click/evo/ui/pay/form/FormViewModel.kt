/*
 * Gathers the values of a multi-part payment form when an action button is pressed and turns the
 * press into a one-shot event for the screen. handleActionButton walks every element in the nested
 * elements list, saves autocomplete hints for text and amount inputs in background coroutines, and
 * merges each element's additional info and payment details. It publishes both collections through
 * LiveData before setting the event that matches the button, so observers of that event read
 * values from the same press. serviceId should be set first, since every hint is stored under it.
 */
package uz.click.evo.ui.pay.form

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import java.math.BigDecimal
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.pay.AdditionalInfo
import uz.click.evo.data.local.dto.pay.ButtonActionTypes
import uz.click.evo.data.local.dto.pay.ElementType
import uz.click.evo.data.local.entity.AutoCompleteHint
import uz.click.evo.data.remote.response.services.form.FormElement
import uz.click.evo.data.repository.FormRepository

class FormViewModel(
    private val repository: FormRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    /**
     * Keys every hint saved or deleted here; until a caller assigns it, hints are stored under 0.
     */
    var serviceId: Int = 0
    var stepIndex: Int = 0
    var selectedItems = ArrayList<Any>()
    /**
     * Scanned in full, outer list first then inner, on every button press.
     */
    var elements = ArrayList<ArrayList<FormElement>>()
    val additionalInfo = MutableLiveData<ArrayList<AdditionalInfo>>()
    val paymentDetails = MutableLiveData<HashMap<Any, Any?>>()
    /**
     * Written only by handleActionButton and kept out of paymentDetails.
     */
    var amountForCheck: BigDecimal? = null
        private set

    /**
     * Each press sets at most one of these; the edit variants of the my-home actions reuse the add
     * events.
     */
    val nextEvent = SingleLiveEvent<Boolean>()
    val submitEvent = SingleLiveEvent<Boolean>()
    val favoriteSaveEvent = SingleLiveEvent<Boolean>()
    val autoPaySubmitEvent = SingleLiveEvent<Boolean>()
    val autoPayNextEvent = SingleLiveEvent<Boolean>()
    val favoriteAddEvent = SingleLiveEvent<Boolean>()
    val myHomeAddNextEvent = SingleLiveEvent<Boolean>()
    val myHomeAddSubmitEvent = SingleLiveEvent<Boolean>()
    val myHomeEditEvent = SingleLiveEvent<Boolean>()
    val offlineEvent = SingleLiveEvent<Boolean>()

    /**
     * Failures are swallowed, so the caller gets no signal when a hint isn't stored; no priority
     * is passed, unlike the priority 1 used in handleActionButton.
     */
    fun saveFieldValue(item: String, fieldName: String) {
        scope().launch {
            try {
                repository.updateHint(AutoCompleteHint(serviceId = serviceId, fieldName = fieldName, hint = item))
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Removes the hint a field's suggestion list was asked to forget (FormFragment's deleteHint).
     */
    fun deleteHint(item: String, fieldName: String) {
        // Runs on the calling thread with no coroutine or catch, so any repository exception
        // reaches the caller.
        repository.deleteHint(serviceId, fieldName, item)
    }

    fun handleActionButton(actionButtonType: ButtonActionTypes) {
        // Built fresh on each call, so earlier results are replaced rather than merged.
        val additionalInfoList = ArrayList<AdditionalInfo>()
        val paymentDetailsMap = HashMap<Any, Any?>()

        for (i in elements.indices) {
            for (j in elements[i].indices) {
                val element = elements[i][j]

                when (element.type) {
                    ElementType.INPUT_TEXT, ElementType.INPUT_AMOUNT -> {
                        // Only elements with a non-null forHint save a hint; the coroutine reads
                        // forHint again when it runs and stores an empty string if it became null
                        // by then.
                        element.forHint?.let {
                            scope().launch {
                                try {
                                    val hint = AutoCompleteHint(
                                        serviceId = serviceId,
                                        fieldName = element.name,
                                        hint = element.forHint ?: "",
                                        priority = 1
                                    )
                                    repository.updateHint(hint)
                                } catch (_: Exception) {
                                }
                            }
                        }
                    }

                    else -> {}
                }

                // Appended in element order, with duplicates kept.
                for (info in element.adantional) {
                    additionalInfoList.add(info)
                }

                // Later elements win on shared keys: if two elements both carry "account", the
                // second one's value is the one published.
                element.paymentDetials.forEach { (key, value) ->

                    // The amount used for checking is kept apart from the payment details
                    if (key == AMOUNT_FOR_CHECK_KEY) {
                        // Only replaced when some element carries this key, so otherwise the value
                        // from an earlier call stays. The amount views store it as a Double.
                        amountForCheck = value?.toString()?.toBigDecimal()
                    } else {
                        // Null values are kept as entries, so the key is still present.
                        paymentDetailsMap[key] = value
                    }

                }
            }
        }

        // If an amount value isn't numeric text, toBigDecimal throws and the call stops before
        // this point, so neither LiveData nor any event is updated.
        this.paymentDetails.value = paymentDetailsMap
        this.additionalInfo.value = additionalInfoList


        // Action types without a branch only refresh the LiveData values and fire no event.
        when (actionButtonType) {
            ButtonActionTypes.SUBMIT -> {
                submitEvent.value = true
            }

            ButtonActionTypes.NEXT -> {
                nextEvent.value = true
            }

            ButtonActionTypes.AUTO_PAY_SUBMIT -> {
                autoPaySubmitEvent.value = true
            }

            ButtonActionTypes.AUTO_PAY_NEXT -> {
                autoPayNextEvent.value = true
            }

            ButtonActionTypes.FAVORITE_SAVE -> {
                favoriteSaveEvent.value = true
            }

            ButtonActionTypes.FAVORITE_ADD -> {
                favoriteAddEvent.value = true
            }

            ButtonActionTypes.MY_HOME_ADD_NEXT, ButtonActionTypes.MY_HOME_EDIT_NEXT -> {
                myHomeAddNextEvent.value = true
            }

            ButtonActionTypes.MY_HOME_ADD_SUBMIT, ButtonActionTypes.MY_HOME_EDIT_SUBMIT -> {
                myHomeAddSubmitEvent.value = true
            }

            ButtonActionTypes.OFFLINE -> {
                offlineEvent.value = true
            }

            else -> {}
        }
    }

    companion object {
        /**
         * Elements put this key in their payment details to supply amountForCheck.
         */
        const val AMOUNT_FOR_CHECK_KEY = "AMOUNT_FOR_CHECK_KEY"
    }
}
