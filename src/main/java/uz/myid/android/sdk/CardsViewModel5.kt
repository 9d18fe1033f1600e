/*
 * Holds card and account state for a screen and picks which card is selected. loadCards collects
 * the repository's card flow, publishes each list and whether it is empty, then chooses a card;
 * onCardChanged lets a single card replace the selection. Both depend on cardTypes and
 * selectedAccountId being set beforehand. Exceptions from the flow go to the base class's
 * errorProcess.
 */
package uz.myid.android.sdk

import uz.click.evo.utils.livedata.SingleLiveEvent

class CardsViewModel5(
    private val cardsRepository: ApiService5,
    private val loggingManager: ExceptionHandler,
    private val systemInteractor: SystemInteractor,
) : BaseViewModel3(loggingManager) {

    val cardsHolder = CardsHolder()
    val cardsUpdated = SingleLiveEvent<Any?>()
    var cardSelection = StateLiveData<CardDto>()
    val cardsState = StateLiveData<List<CardDto>>()
    val accountList = StateLiveData<Any?>()
    val accountsFlow = SingleLiveEvent<Any?>()
    val activeCards = StateLiveData<Any?>()

    var selectedAccountId: Long? = null
    var selectedCard = StateLiveData<CardDto>()
    override val repository: SystemInteractor get() = systemInteractor

    var errorState = StateLiveData<Any?>()


    var lastUpdate: Long = 0

    val hasCards = StateLiveData<Boolean>()

    var isLoading = false
    var pendingSync = false

    var cardLimits: HashMap<Any, Any>? = null
    var filterText = ""
    var cardTypes = ArrayList<Any?>()


    /**
     * Inactive cards and cards whose type is not in cardTypes are ignored, so with an empty
     * cardTypes nothing is selected here.
     */
    fun onCardChanged(card: CardDto) {
        if (cardTypes.contains(card.cardType) && card.isActive) {
            cardSelection.setValue(card)
        }
    }

    fun loadCards() {
        CoroutineLauncher.launch(scope) {
            try {
                cardsRepository.getRepository().collect { cards ->
                    cardsState.setValue(cards)
                    hasCards.setValue(cards.isNotEmpty())

                    // An empty list still updates cardsState and hasCards but leaves cardSelection
                    // as it was.
                    if (cards.isEmpty()) return@collect

                    if (selectedAccountId == null) {
                        // With no account chosen, every card counts, whatever its type or active
                        // state: the first card flagged defaultCard wins, otherwise the first in
                        // the list.
                        val defaultCard = cards.firstOrNull { it.defaultCard } ?: cards[0]
                        cardSelection.setValue(defaultCard)
                    } else {
                        // With an account chosen, only active cards of a listed type count; the
                        // order is that account's card, then a default card, then the first. If
                        // none pass the filter, activeCards[0] throws and control reaches the
                        // catch below.
                        val activeCards = cards.filter { it.isActive && cardTypes.contains(it.cardType) }
                        val card = activeCards.firstOrNull { it.accountId == selectedAccountId }
                            ?: activeCards.firstOrNull { it.defaultCard }
                            ?: activeCards[0]
                        cardSelection.setValue(card)
                    }
                }
            } catch (e: Exception) {
                // Resets isLoading before passing the exception to errorProcess.
                isLoading = false
                errorProcess(e)
            }
        }
    }
}
