/*
 * Keeps the card list screen's state by collecting the repository's card stream into cardsLiveData
 * and raising one-shot events for refresh, card number and a missing default card. Card count
 * observation starts at construction. loadCardsList cancels the earlier collection job before
 * launching a new one, so repeated refresh calls leave one collector running.
 */
package uz.click.evo.ui.mycards.listcard

import androidx.lifecycle.viewModelScope

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import k3.Amount
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.repository.BalanceSource
import uz.click.evo.data.repository.CardsRepository

class MyCardsViewModel(
    private val cardsRepository: CardsRepository,
    loggingManager: LoggingManager,
) : BaseViewModel(loggingManager) {

    val isCardBalancesDisabled: Boolean
        get() = Preferences.cardBalancesDisabled

    val cardsLiveData = MutableLiveData<List<CardDto>?>()
    val cardListEvent = SingleLiveEvent<Unit>()
    val refreshEvent = SingleLiveEvent<Unit>()
    val defaultCardEvent = SingleLiveEvent<Unit>()

    var isBalanceRequested: Boolean = false
    var selectedCardId: Long? = null
    var isDefaultCardPresent = false
    var hasCard: Boolean = false

    init {
        observeCardCount()
    }

    fun makeDefaultCard(card: CardDto) {
        viewModelScope.launch {
            try {
                val defaultCard = cardsRepository.setDefault(card.accountId)
                // Mutates the caller's card with the repository's result before refreshEvent
                // fires.
                card.defaultCard = defaultCard
                refreshEvent.call()
            } catch (e: Exception) {
                reportError(e)
            }
        }
    }

    val cardNumberLiveData = SingleLiveEvent<String>()

    fun loadCardNumber(cardId: Long) {
        viewModelScope.launch {
            try {
                val cardNumber = cardsRepository.getCardNumber(cardId)
                cardNumberLiveData.value = cardNumber
            } catch (e: Exception) {
                reportError(e)
            }
        }
    }

    fun observeCardCount() {
        viewModelScope.launch {
            cardsRepository.observeCardCount().collect {
                // True only for two or more cards; a count of 1 gives false.
                hasCard = it > 1
            }
        }
    }

    /**
     * Checks run cheapest first: a null old list or a size change returns true, then differing
     * list hashes, then balance hashes where a null balance counts as Amount.default().
     */
    fun hasBalancesChanged(oldCards: List<CardDto>?, array: List<CardDto>): Boolean {
        if (oldCards == null || oldCards.size != array.size) return true
        if (oldCards.hashCode() != array.hashCode()) return true
        val oldBalances = oldCards.map { it.balance ?: Amount.default()  }
        val newBalances = array.map { it.balance ?: Amount.default()  }
        return oldBalances.hashCode() != newBalances.hashCode()
    }

    fun refresh() {
        loadCardsList()
    }

    fun loadCardsList() {
        job?.cancel()
        job = viewModelScope.launch {
            cardsRepository.observeCards().collect {
                // Read before the update below, so it reflects the list shown before this
                // emission.
                val wasEmpty = cardsLiveData.value.isNullOrEmpty()

                if (hasBalancesChanged(cardsLiveData.value, it.cards)) {
                    cardsLiveData.value = it.cards
                }

                if (wasEmpty && it.source == BalanceSource.LOCAL_WITH_BALANCE) {
                    // Pauses 800 ms only on the first non-empty local-with-balance emission, which
                    // also delays the default-card check and the next emission.
                    delay(800)
                }

                if (it.cards.isNotEmpty() &&
                    !it.cards.any { card -> card.defaultCard } &&
                    !isDefaultCardPresent
                ) {
                    defaultCardEvent.call()
                    // Stops later emissions from repeating the event while this flag stays true.
                    isDefaultCardPresent = true
                }
            }
        }
    }

    companion object
}
