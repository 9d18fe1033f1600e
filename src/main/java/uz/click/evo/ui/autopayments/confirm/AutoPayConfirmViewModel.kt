/*
 * Supplies the confirm screen with the user's cards by collecting the repository's card flow. For
 * each emitted list it publishes the list and an empty flag, then chooses selectedCard. With no
 * preselected account, it takes the default card or else the first. With one, it takes that
 * account among the active cards of allowed types, falling back to the default and then the first
 * of them. Failures from loading or from changing the default card go to handleError.
 */
package uz.click.evo.ui.autopayments.confirm

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.dto.pay.AddiationalInfo
import uz.click.evo.data.repository.CardsRepository

class AutoPayConfirmViewModel(
    private val cardsRepository: CardsRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    val cardsState = MutableLiveData<List<CardDto>>()
    val reloadEvent = SingleLiveEvent<Unit>()
    val emptyState = MutableLiveData<Boolean>()
    val loadingFlag = SingleLiveEvent<Boolean>()
    val activeCards = MutableLiveData<List<CardDto>>()
    val visibleCards = MutableLiveData<List<CardDto>>()
    var details: HashMap<String, Any>? = null
    var allowedCardTypes = arrayListOf<String>()
    var maskedNumber: String = ""
    var processing = false
    var cardsLoaded = false
    val selectedCard = MutableLiveData<CardDto>()
    val amounts = MutableLiveData<List<Long>>()
    val infoText = MutableLiveData<String>()
    var amount = 0L
    var selectedAccountId: Long? = null

    val combinedState = MediatorLiveData<Pair<List<CardDto>?, Long?>>()

    // What AutoPayConfirmActivity reads from its extras for its fragment (PAY_PARAMS, AUTO_PAY_TYPE, AUTO_PAY_ID,
    // DISPLAY_PARAMS, SERICE_ID, SERVICE_NAME), and the END drawer's card picker open or closed.
    val payParams = MutableLiveData<HashMap<String, Any>>()
    val autoPayType = MutableLiveData<Int>()
    val autoPayId = MutableLiveData<Long?>()
    val displayParams = MutableLiveData<List<AddiationalInfo>>()
    var serviceId = 0L
    var serviceName = ""
    val pickerOpen = MutableLiveData<Boolean>()

    fun selectCardIfAllowed(it: CardDto) {
        // A card that is inactive or of a type missing from allowedCardTypes leaves the current
        // selection unchanged.
        if (allowedCardTypes.contains(it.cardType) && it.isActive) {
            selectedCard.value = it
        }
    }

    // What the main-card dialog (dialog/SelectMainCardDialog) reads and calls: the cards, and a tapped card made the
    // default (the server's default account, then the stored cards again, which cardsState then carries).
    val cardsList: MutableLiveData<List<CardDto>> get() = cardsState
    fun changeDefaultCard(card: CardDto) {
        scope.launch {
            try {
                // Only the await is guarded; any error goes to handleError and no state here is
                // changed.
                cardsRepository.changeDefaultCardAndUpdateTable(card.accountId).await()
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    fun loadCards() {
            scope.launch {
                try {
                    // The lambda runs for every emitted list, so each new list from the repository
                    // replaces cardsState and repeats the selection.
                    cardsRepository.getCardsFlow().collect { cards ->
                        cardsState.value = cards
                        emptyState.value = cards.isEmpty()
                        if (cards.isEmpty()) {
                            // Leaves this emission only; collection continues, and selectedCard
                            // keeps its previous card.
                            return@collect
                        }

                        if (selectedAccountId == null) {
                            // This branch applies no active or type filter. For cards [A,
                            // B(default)] it picks B; with no default it picks A.
                            val selectedCard = cards.firstOrNull { it.defaultCard } ?: cards[0]
                            this@AutoPayConfirmViewModel.selectedCard.value = selectedCard
                        } else {
                            // Example: selectedAccountId 7 with card 7 inactive picks the active
                            // allowed default card, else the first active allowed card. If no card
                            // is active and allowed, the previous selection stays.
                            val active = cards.filter { it.isActive && allowedCardTypes.contains(it.cardType) }
                            val selected = active.find { it.accountId == selectedAccountId }
                                ?: active.find { it.defaultCard }
                                ?: active.firstOrNull() ?: return@collect

                            this@AutoPayConfirmViewModel.selectedCard.value = selected
                        }
                    }
                }catch (e:Exception){
                    // Clears processing so the screen is not left marked as busy after a failed
                    // load.
                    processing = false
                    handleError(e)
                }
            }
    }
}
