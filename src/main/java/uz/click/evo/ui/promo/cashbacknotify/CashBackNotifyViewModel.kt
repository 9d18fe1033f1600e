/*
 * Shows cashback data and decides what the screen's action does, based on whether a cashback-type
 * card exists and is active. On creation it starts two collectors in viewModelScope. One posts
 * each non-null cashback result. The other rescans every card list, refreshes hasCard, cardActive
 * and cardAccountId, and posts the active flag and button visibility. onActionClick reads those
 * fields to fire one of three single events.
 */
package uz.click.evo.ui.promo.cashbacknotify

import androidx.lifecycle.viewModelScope

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.data.enums.CardType
import interactor.CashbackInteractor
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.promo.CashbackData
import uz.click.evo.data.repository.CardsRepository

class CashBackNotifyViewModel(
    private val cardsRepository: CardsRepository,
    private val interactor: CashbackInteractor,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    private val cashbackLiveData = MutableLiveData<CashbackData>()
    private val noCardEvent = SingleLiveEvent<Unit>()
    private val inactiveCardEvent = SingleLiveEvent<Unit>()
    private val activeCardEvent = SingleLiveEvent<Unit>()
    private val cardActiveLiveData = MutableLiveData<Boolean>()
    private val showButtonLiveData = MutableLiveData<Boolean>()

    /**
     * Written by the cards collector and read by onActionClick; until the first card list arrives,
     * hasCard is false, so a click fires noCardEvent.
     */
    private var hasCard: Boolean = false
    private var cardActive: Boolean = false
    private var cardAccountId: Long? = null

    init {
        loadCashback()
        loadCards()
    }

    fun onActionClick() {
        when {
            // Branch order matters: with no card, noCardEvent fires whatever cardActive holds.
            !hasCard -> noCardEvent.call()
            hasCard && !cardActive -> inactiveCardEvent.call()
            else -> activeCardEvent.call() // hasCard && cardActive
        }
    }

    fun getCardActiveLiveData(): MutableLiveData<Boolean> = cardActiveLiveData

    fun loadCashback() {
        viewModelScope.launch {
            interactor.cashbackFlow().collect { result ->
                result ?: return@collect
                cashbackLiveData.postValue(result)
            }
        }
    }

    fun getCashbackLiveData() = cashbackLiveData

    fun getInactiveCardEvent() = inactiveCardEvent

    fun getNoCardEvent() = noCardEvent

    fun getShowButtonLiveData(): MutableLiveData<Boolean> = showButtonLiveData

    fun getActiveCardEvent() = activeCardEvent

    fun getCardAccountId(): Long? = cardAccountId

    fun loadCards() {
        viewModelScope.launch {
            cardsRepository.cardsFlow().collect { cardsList ->
                val myCard =
                    cardsList.find { card -> card.cardType == CardType.cashbackCardType }
                hasCard = myCard != null
                // Without a matching card the state counts as active
                cardActive = myCard?.isActive ?: true
                cardAccountId = myCard?.accountId
                cardActiveLiveData.postValue(cardActive)
                // The button shows unless a card exists and is active, e.g. a card with isActive
                // false posts true.
                if (!hasCard || !cardActive) {
                    showButtonLiveData.postValue(true)
                } else {
                    showButtonLiveData.postValue(false)
                }
            }
        }
    }

    fun isCardActive(): Boolean {
        return cardActive
    }

    fun hasCardValue(): Boolean {
        return hasCard
    }

    /**
     * The next card list emission overwrites any values set through these setters.
     */
    fun setCardActive(value: Boolean) {
        cardActive = value
    }

    fun setHasCard(value: Boolean) {
        hasCard = value
    }

    fun setCardAccountId(value: Long?) {
        cardAccountId = value
    }
}
