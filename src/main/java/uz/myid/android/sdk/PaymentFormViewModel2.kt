/*
 * Collects the values of a grouped payment form and turns a button press into one event.
 * handleButtonAction walks every element of formElementGroups. For text and amount inputs it
 * stores autocomplete hints through the repository in background coroutines. It also gathers
 * additional info and payment details, publishes both, and then sets the event that matches the
 * button type. The details entry under AMOUNT_FOR_CHECK_KEY goes into its own field and is not
 * published. selectedId is the service key on every saved hint, so set it before calling
 * saveFormValue or handleButtonAction.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.launch

import java.math.BigDecimal
import uz.click.evo.data.local.dto.pay.AdditionalInfo
import uz.click.evo.data.local.dto.pay.ButtonActionTypes
import uz.click.evo.data.local.dto.pay.ElementType
import uz.click.evo.data.local.entity.AutoCompleteHint
import uz.click.evo.data.remote.response.services.form.FormElement

internal class PaymentFormViewModel2 constructor(
    private val repository: AutoCompleteHintDao3,
    private val loggingManager: ExceptionHandler,
    private val systemInteractor: SystemInteractor
) : BaseViewModel2(loggingManager) {

    /**
     * This service id is attached to every hint that is saved or upserted. It stays 0 until a
     * caller sets it.
     */
    var selectedId = 0
    /**
     * Form elements are grouped by section. handleButtonAction reads every group and does not
     * change the list.
     */
    var formElementGroups = arrayListOf<ArrayList<FormElement>>()
    val additionalInfoData = StateLiveData<ArrayList<AdditionalInfo>>()
    val paymentDetailsData = StateLiveData<HashMap<Any?, Any?>>()
    val nextEvent = EventLiveData<Boolean>()
    val submitEvent = EventLiveData<Boolean>()
    val favoriteSaveEvent = EventLiveData<Boolean>()
    val favoriteAddEvent = EventLiveData<Boolean>()
    val myHomeAddNextEvent = EventLiveData<Boolean>()
    val myHomeAddSubmitEvent = EventLiveData<Boolean>()
    val autoPaySubmitEvent = EventLiveData<Boolean>()
    val autoPayNextEvent = EventLiveData<Boolean>()

    val offlineEvent = EventLiveData<Boolean>()

    /**
     * Set from the payment detail keyed AMOUNT_FOR_CHECK_KEY. If no element carries that key in a
     * pass, the value from an earlier call is kept.
     */
    var amountForCheck: BigDecimal? = null

    var currentStep = 0
    var savedFormElements = arrayListOf<FormElement>()
    override fun getRepository(): SystemInteractor = systemInteractor

    fun saveFormValue(key: String, value: String) {
        // Runs in the view model's coroutine scope. Repository failures are swallowed, so the
        // caller gets no sign that a hint was lost.
        launch {
            try {
                repository.saveHint(selectedId, value, key)
            } catch (ignored: Exception) {
            }
        }
    }

    fun handleButtonAction(actionButtonType: ButtonActionTypes) {
        val additionalInfoList = arrayListOf<AdditionalInfo>()
        val paymentList = hashMapOf<Any?, Any?>()
        for (group in formElementGroups) {
            for (element in group) {
                when (element.type) {
                    ElementType.INPUT_TEXT, ElementType.INPUT_AMOUNT -> {
                        // Only inputs that have a forHint are stored. forHint is read again inside
                        // the coroutine, which is why the empty-string fallback is there.
                        if (element.forHint != null) {
                            launch {
                                try {
                                    repository.upsertHint(
                                        AutoCompleteHint(
                                            serviceId = selectedId,
                                            name = element.name,
                                            value = element.forHint ?: ""
                                        )
                                    )
                                } catch (ignored: Exception) {
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }
                // Additional info from all groups is flattened into one list in group and element
                // order.
                for (info in element.adantional) {
                    additionalInfoList.add(info)
                }
                for (detail in element.paymentDetials) {
                    // The cast expects a BigDecimal or null. Any other value type throws
                    // ClassCastException here.
                    if (detail.key == AMOUNT_FOR_CHECK_KEY) {
                        amountForCheck = detail.value as BigDecimal?
                    } else {
                        // When two elements use the same key, the later element in group order
                        // overwrites the earlier one.
                        paymentList[detail.key] = detail.value
                    }
                }
            }
        }
        // Both results are set before the event fires, so observers of the event find them already
        // updated.
        paymentDetailsData.value = paymentList
        additionalInfoData.value = additionalInfoList


        // Each button type sets only its own event to true. Observers of the other events are not
        // notified.
        when (actionButtonType) {
            ButtonActionTypes.SUBMIT -> submitEvent.value = true
            ButtonActionTypes.NEXT -> nextEvent.value = true
            ButtonActionTypes.AUTO_PAY_SUBMIT -> autoPaySubmitEvent.value = true
            ButtonActionTypes.AUTO_PAY_NEXT -> autoPayNextEvent.value = true
            ButtonActionTypes.FAVORITE_SAVE -> favoriteSaveEvent.value = true
            ButtonActionTypes.FAVORITE_ADD -> favoriteAddEvent.value = true
            ButtonActionTypes.MY_HOME_ADD_NEXT -> myHomeAddNextEvent.value = true
            ButtonActionTypes.MY_HOME_ADD_SUBMIT -> myHomeAddSubmitEvent.value = true
            ButtonActionTypes.OFFLINE -> offlineEvent.value = true
        }
    }

    companion object
}
