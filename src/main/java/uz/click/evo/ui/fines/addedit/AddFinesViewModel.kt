/*
 * Drives the add/edit fine form. Inputs live in plain fields, and validateForm turns them into a
 * submit flag. submit picks addFine or editFine depending on whether bindFine set a fine id. Cards
 * arrive through CardsCollector, which filters them by cardTypes, so setCardTypes must run before
 * loadCards.
 */
package uz.click.evo.ui.fines.addedit

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.entity.FineData
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.FinesRepository

class AddFinesViewModel(
    private val cardsRepository: CardsRepository,
    private val finesRepository: FinesRepository,
    private val loggingManager: LoggingManager,
) : BaseViewModel(loggingManager) {

    val canSubmitLiveData = MutableLiveData<Boolean>()
    val isLoadingLiveData = MutableLiveData<Boolean>()
    val cardsLiveData = MutableLiveData<List<CardDto>>()
    val submitErrorEvents = SingleLiveEvent<Boolean>()
    val submitSuccessEvents = SingleLiveEvent<Unit>()
    var selectedCardLiveData = MutableLiveData<CardDto>()
        private set
    var hasCardsLiveData = MutableLiveData<Boolean>()
        private set

    var seriesNumber: String? = null
    var documentNumber: String? = null
    var phoneNumber: String? = null
    var accountId: Long? = null
        private set
    var fineId: Long? = null
        private set
    /**
     * Set by CardsCollector to true when no eligible card exists, which keeps validateForm from
     * enabling submit.
     */
    var isSubmitting = false
    var cardTypes: ArrayList<String> = ArrayList()
        private set

    fun addFine() {
        // Does nothing unless a card is selected and it has an account id.
        selectedCardLiveData.value?.accountId?.let {
            scope.launch {
                isLoadingLiveData.value = true
                // A missing phone, series or document ends the coroutine before any request and
                // without a success event.
                val phone = phoneNumber ?: return@launch
                finesRepository.addFine(
                    id = it,
                    phone = "998$phone",
                    seria = seriesNumber ?: return@launch,
                    doc = documentNumber ?: return@launch
                )
                submitSuccessEvents.call()
            }.invokeOnCompletion {
                isLoadingLiveData.value = false
            }
        }
    }

    fun submit() {
        if (fineId == null) addFine() else editFine()
    }

    fun selectCard(it: CardDto) {
        selectedCardLiveData.value = it
        // Choosing a card clears any earlier submit error.
        submitErrorEvents.value = false
    }

    fun validateForm() {
        // Example: a series of 8, a document of 10 and a phone of 9 characters pass, but only
        // while isSubmitting is false; a null field counts as length 0.
        canSubmitLiveData.value = (seriesNumber?.length ?: 0) >= 8 && (documentNumber?.length
            ?: 0) >= 10 && (phoneNumber?.length
            ?: 0) >= 9 && !isSubmitting
    }

    fun loadCards() {
        // Cancelling the inherited job stops the previous card collection before a new one starts.
        job?.cancel()
        job = scope.launch {
            cardsRepository
                .getCards()
                .collect(CardsCollector(this@AddFinesViewModel))
        }
    }

    fun setCardTypes(cardTypes: Array<String>?) {
        // Null input leaves an empty list, so CardsCollector filters out every card.
        this.cardTypes = cardTypes?.toCollection(ArrayList()) ?: ArrayList()
    }

    fun bindFine(fineData: FineData) {
        // Setting fineId switches submit to editFine, and accountId makes CardsCollector preselect
        // the fine's card; series and document are not filled here.
        accountId = fineData.accountId
        fineId = fineData.id
        phoneNumber = fineData.finePhoneNumber
        validateForm()
    }

    fun editFine() {
        // Overwrites the bound account with the selected card's; if no card is selected, the
        // request is skipped.
        accountId = selectedCardLiveData.value?.accountId
        scope.launch {
            isLoadingLiveData.value = true
            finesRepository.editFine(
                id = fineId ?: return@launch,
                cardId = accountId ?: return@launch,
                seria = seriesNumber ?: return@launch,
                doc = documentNumber ?: return@launch
            )
            submitSuccessEvents.call()
        }.invokeOnCompletion {
            isLoadingLiveData.value = false
        }
    }

    companion object
}
