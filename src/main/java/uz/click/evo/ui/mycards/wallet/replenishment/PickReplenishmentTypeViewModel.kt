/*
 * Tracks whether the user has more than one active card and which card is selected, and turns both
 * into a proceed or error decision. Creating the view model starts the count subscription, which
 * feeds multiCardLive. selectCard loads a card from local storage into selectedCardLive.
 * validateSelection reads both live values, so it does nothing until the first count has arrived.
 */
package uz.click.evo.ui.mycards.wallet.replenishment

import androidx.lifecycle.viewModelScope

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.data.enums.CardType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.repository.CardsRepository

class PickReplenishmentTypeViewModel(
    private val cardsRepository: CardsRepository,
    private val loggingManager: LoggingManager,
) : BaseViewModel(loggingManager) {
    /**
     * Set only by selectCard, before the card lookup finishes, so it can name a card whose data
     * has not loaded yet.
     */
    var selectedCardId: Long? = null
        private set
    val isIdentified = Preferences.UserDetail.isIdentified
    val multiCardLive = MutableLiveData<Boolean>()
    val selectedCardLive = MutableLiveData<CardDto>()
    val errorEvent = SingleLiveEvent<Unit>()
    val canProceed = SingleLiveEvent<Boolean>()

    init {
        observeCardCount()
    }

    fun observeCardCount() {
        viewModelScope.launch {
            // Each emitted count is written on the main thread: a count of 2 gives true, while 1
            // or 0 gives false; collection runs until viewModelScope is cancelled.
            cardsRepository.getActiveCardsCount().asFlow().collect { count ->
                withContext(Dispatchers.Main) {
                    multiCardLive.value = count > 1
                }
            }
        }
    }

    fun selectCard(id: Long) {
        selectedCardId = id
        viewModelScope.launch {
            try {
                selectedCardLive.postValue(
                    cardsRepository.getCardsLocalById(
                        id
                    ).await()
                )
            } catch (e: Exception) {
                // The card could not be read locally; selectedCardLive keeps its previous value.
            }
        }
    }

    fun validateSelection() {
        // No event is posted while no count has been received.
        val multiCard = multiCardLive.value ?: return
        if (multiCard) {
            // True only for a loaded card that is both UZCARD and default; with no card loaded, or
            // a UZCARD whose defaultCard is false, the result is false.
            canProceed.postValue(
                selectedCardLive.value?.cardType == CardType.UZCARD.code && selectedCardLive.value?.defaultCard ?: false
            )
        } else {
            // With at most one active card, errorEvent fires instead of a proceed decision.
            errorEvent.call()
        }
    }
}
