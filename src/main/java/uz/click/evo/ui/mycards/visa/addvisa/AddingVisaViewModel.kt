/*
 * Loads the virtual Visa data and then the user's cards, lets the user pick one card, and submits
 * a Visa creation for it. The init block starts loadVisaData, which stores visaData and rates and
 * then calls loadCards. loadCards passes each card list to CardsFilterCallback, which filters by
 * visaData, so the Visa data has to be loaded before cards are collected. selectCard indexes the
 * filtered list in cardsState, and submit sends the chosen card's account with currency.
 */
package uz.click.evo.ui.mycards.visa.addvisa

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.remote.response.visa.VisaVirtualData
import uz.click.evo.data.repository.CardsRepository
import kotlinx.coroutines.rx2.await
import uz.click.evo.data.remote.response.visa.Rate
import uz.click.evo.data.repository.VisaVirtualRepository

class AddingVisaViewModel(
    private val cardsRepository: CardsRepository,
    private val visaRepository: VisaVirtualRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    val cardsState = MutableLiveData<CardsState>()
    val loading = MutableLiveData<Boolean>()
    val submitting = MutableLiveData<Boolean>()
    val selectedCard = MutableLiveData<CardDto>()
    val rates = MutableLiveData<List<Rate>>()
    /**
     * Sent with createVisa; it starts as "USD" and can be reassigned by callers.
     */
    var currency = "USD"
    val closeEvent = SingleLiveEvent<Unit>()

    /**
     * Set by loadVisaData and read by CardsFilterCallback.
     */
    var visaData: VisaVirtualData? = null

    init {
        loadVisaData()
    }

    private fun loadCards() {
        scope.launch {
            try {
                // collect suspends while the flow emits, and every emission replaces cardsState
                // through the callback.
                cardsRepository.getCards().collect(CardsFilterCallback(this@AddingVisaViewModel))
            } catch (e: Exception) {
                loading.value = false
                handleError(e)
            }
        }
    }

    fun submit() {
        scope.launch {
            submitting.value = true
            // With no card selected the coroutine ends here, and the completion handler still
            // resets submitting.
            val card = selectedCard.value ?: return@launch
            visaRepository.createVisa(card.accountId, currency).await()
            closeEvent.call()
        }.invokeOnCompletion {
            submitting.value = false
        }
    }

    fun loadVisaData() {
        scope.launch {
            loading.value = true
            try {
                visaData = visaRepository.getVisaVirtualData().await()
                rates.value = visaData?.rates
                // Called only after visaData is set, because the card filter depends on it;
                // loading stays true until the callback clears it.
                loadCards()
            } catch (e: Exception) {
                loading.value = false
                handleError(e)
            }
        }
    }

    /**
     * With 2 filtered cards, position 1 picks the second card, while 2 or -1 clears the selection.
     */
    fun selectCard(position: Int) {
        if (position < 0) {
            selectedCard.value = null
            return
        }
        val cardsSize = cardsState.value?.cards?.size ?: 0

        if (cardsSize > position) {
            selectedCard.value = cardsState.value!!.cards.get(position)
        } else {
            selectedCard.value = null
        }
    }
}
