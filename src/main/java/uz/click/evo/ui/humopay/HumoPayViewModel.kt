/*
 * Backs the card-selection screen for contactless payments, exposing LiveData for the card list,
 * selected card, selectability and adding state, plus one-shot SingleLiveEvent signals. loadCards
 * fetches cards on scope, then picks and publishes the selection on the main dispatcher. Every
 * selection change goes to contactlessPayment.select. addCard activates a card at once, then keeps
 * re-activating it through a repeating job held in cardJob.
 */
package uz.click.evo.ui.humopay

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kj.ContactlessPayment
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import kotlinx.coroutines.Dispatchers
import uf.Job
import uf.launch
import uf.withContext
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.pref.store.SettingsStorage
import uz.click.evo.data.repository.CardsRepository
import zs.repeatWithDelay

class HumoPayViewModel(
    private val cardsRepository: CardsRepository,
    private val settingsStorage: SettingsStorage,
    private val contactlessPayment: ContactlessPayment,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    companion object {
    }

    /**
     * Holds the repeating activation; addCard cancels it before starting a new one, so at most one
     * runs.
     */
    private var cardJob: Job? = null

    val noCardsEvent = SingleLiveEvent<Unit>()
    val cards = MutableLiveData<List<CardDto>>()
    val selectedCard = MutableLiveData<CardDto?>()
    val cardSelectable = MutableLiveData<Boolean>()
    val addingState = MutableLiveData<Boolean>()
    val openCardEvent = SingleLiveEvent<Unit>()

    fun selectCard(it: CardDto) {
        // Relies on CardDto equality, so choosing the already selected card does not call select
        // again.
        if (selectedCard.value != it) {
            contactlessPayment.select(it.accountId)
            selectedCard.value = it
        }
    }

    fun addSelectedCard() {
        if (cardSelectable.value == true) {
            // When cardSelectable is true but no card is selected, this returns without doing
            // anything.
            addCard(selectedCard.value ?: return)
        }
    }

    private val cardsState = MutableLiveData<Unit?>()
    var isSyncing: Boolean = false

    fun addCard(cardDto: CardDto) {
        contactlessPayment.activateCard(cardDto)
        addingState.value = true
        cardJob?.cancel()
        // repeats the card activation in the background
        cardJob = scope.launch {
            // Passes 29000 and a repeatFrequencyMs of 30000 to repeatWithDelay; each repeated
            // activation switches to Main.
            repeatWithDelay(
                this,
                29000,
                repeatFrequencyMs = 30000,
                operation = {
                    withContext(Dispatchers.Main) {
                        contactlessPayment.activateCard(cardDto)
                    }
                })
        }
    }

    fun stopContactlessPayment() = contactlessPayment.stop()

    fun endHumoPayTokens() {
        settingsStorage.humoPayTokensEnd = true
    }


    fun loadCards() {

        scope.launch {
            val cards = cardsRepository.getCards()
            withContext(Dispatchers.Main) {
                val holdedCards = cards.filter { it.hashExternalId != null }
                // Fires when no card has a hashExternalId; the card list and selection are then
                // left unchanged.
                if (holdedCards.isEmpty()) {
                    noCardsEvent.call()
                    return@withContext
                }
                val selectedCard = cards.find {
                    it.hashExternalId == settingsStorage.humoPaySelectedCardExternalId
                }
                if (selectedCard == null) {
                    // fall back to the previously selected card, then the default card, then the first one
                    val oldSelectedCard = this@HumoPayViewModel.selectedCard.value
                    // The fallback chain cannot fail on cards[0], since the earlier check leaves
                    // at least one card. Example: the stored id matches nothing and the previous
                    // selection's accountId is no longer present, so the defaultCard wins, or else
                    // the first card.
                    val newSelectedCard = cards.find { it.accountId == oldSelectedCard?.accountId }
                        ?: cards.find { it.defaultCard }
                        ?: cards[0]
                    contactlessPayment.select(newSelectedCard.accountId)
                    // postValue delivers later, and this branch does not call addSelectedCard,
                    // unlike the stored-id branch.
                    this@HumoPayViewModel.selectedCard.postValue(newSelectedCard)

                } else {
                    this@HumoPayViewModel.selectedCard.value = selectedCard
                    addSelectedCard()
                }
                // sortedBy on a Boolean puts false first, so cards without hashExternalId come
                // before held ones; the sort is stable within each group.
                this@HumoPayViewModel.cards.value = cards.sortedBy { it.hashExternalId != null }

            }
        }


    }

}
