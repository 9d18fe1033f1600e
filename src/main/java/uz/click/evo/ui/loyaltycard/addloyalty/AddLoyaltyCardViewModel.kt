/*
 * Backs a screen that either adds a loyalty card or edits one, with isEditMode choosing the path
 * on submit. Edit mode needs startEditing first, since editLoyaltyCard reads the id and partnerId
 * from cardData, and add mode needs pendingKey. Each request runs on scope, shows loading during
 * the call and fires a one-shot success event.
 */
package uz.click.evo.ui.loyaltycard.addloyalty


import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.entity.LoyaltyCardData
import uz.click.evo.data.remote.request.loyaltycard.AddLoyaltyCardRequest
import uz.click.evo.data.remote.request.loyaltycard.EditLoyaltyCardRequest
import uz.click.evo.data.repository.LoyaltyCardRepository

class AddLoyaltyCardViewModel(
    private val repository: LoyaltyCardRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {
    /**
     * Key passed with an add request; while null, addLoyaltyCard returns without doing anything.
     */
    var pendingKey: String? = null
    var isEditMode: Boolean = false
    var isExpanded: Boolean = false
    var isScanning: Boolean = false


    /**
     * Emits the new isExpanded value on each toggleExpand call as a one-shot event.
     */
    val expandedState = SingleLiveEvent<Boolean>()
    val addSuccess = SingleLiveEvent<Unit?>()
    val editSuccess = SingleLiveEvent<Unit?>()
    val loading = MutableLiveData<Boolean>()

    val cardData = MutableLiveData<LoyaltyCardData>()

    fun onSubmitClick(title: String, code: String) {
        if (isEditMode) editLoyaltyCard(title, code)
        else addLoyaltyCard(title, code)
    }


    /**
     * Switches submit to editing for the rest of this view model's life; nothing here sets
     * isEditMode back to false.
     */
    fun startEditing(data: LoyaltyCardData) {
        isEditMode = true
        cardData.value = data
    }

    fun toggleExpand() {
        isExpanded = !isExpanded
        expandedState.value = isExpanded
    }

    fun addLoyaltyCard(title: String, code: String) {
        val key = pendingKey ?: return
        val request = AddLoyaltyCardRequest(
            title,
            code,
            key
        )
        loading.value = true
        // invokeOnCompletion clears loading on success, failure or cancellation. addSuccess fires
        // only if addLoyaltyCard returns normally; a failure reaches handleError through scope.
        scope.launch {
            repository.addLoyaltyCard(request).await()
            addSuccess.call()
        }.invokeOnCompletion { loading.value = false }
    }

    fun editLoyaltyCard(title: String, code: String) {
        // If cardData is unset or lacks an id or partnerId, the call returns before loading is
        // set, so no request is sent.
        val cardDataId = cardData.value?.id ?: return
        val partnerId = cardData.value?.partnerId ?: return
        loading.value = true
        val request = EditLoyaltyCardRequest(
            cardDataId,
            title,
            code,
            partnerId
        )
        scope.launch {
            repository.editLoyaltyCard(request).await()
            editSuccess.call()
        }.invokeOnCompletion { loading.value = false }
    }
}
