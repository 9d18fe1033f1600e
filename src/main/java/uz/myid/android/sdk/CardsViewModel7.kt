package uz.myid.android.sdk

import com.app.basemodule.utils.LiveEvent

import uz.click.evo.data.local.pref.store.CardStorage

internal class CardsViewModel7(
    private val cardsRepository: CardsRepository,
    private val settingsStorageLegacy: UserPreferences,
    private val cardStorageLegacy: CardStorage,
    private val userDetailDataStore: SettingsStore,
    private val systemInteractor: SystemInteractor,
    loggingManager: ExceptionHandler
) : BaseViewModel3(loggingManager) {

    val cardListEvents = StateLiveData<Any, Nothing, Nothing>()
    val cardsLoadingEvents = LiveEvent<Boolean>()
    /** A card the user picked in the list; the host screen opens its details. */
    val openCardEvents = LiveEvent<CardDto>()
    val defaultCardEvents = LiveEvent<Boolean>()
    val maskedNumberEvents = LiveEvent<String>()
    val hintEvents = LiveEvent<Boolean>()
    val blockedState = StateFlowFactory.create(false)

    var cards: List<CardDto> = ArrayList()
    var selectedAccountId: Long? = null
    var loaded = false
    var hintShown = false

    var multipleCards = false

    val hasStoredCards get() = cardStorageLegacy.isEmpty()
    val isSettingsEnabled get() = settingsStorageLegacy.isTermsAccepted()

    override val repository: SystemInteractor get() = systemInteractor

    /**
     * Both collectors start at construction.
     */
    init {
        observeCards()
        observeActiveCards()
    }

    fun setDefaultCard(card: CardDto) {
        CoroutineLauncher.launch(scope) {
            try {
                card.defaultCard = cardsRepository.fetchInvoice(card.accountId)
                // defaultCardEvents fires only after fetchInvoice succeeds; a failure goes to
                // errorProcess instead.
                defaultCardEvents.setValue(true)
            } catch (e: Exception) {
                errorProcess(e)
            }
        }
    }

    fun loadMaskedNumber(invoiceId: Long) {
        CoroutineLauncher.launch(scope) {
            val number = cardsRepository.fetchCardById(invoiceId)
            maskedNumberEvents.setValue(number)
        }
    }

    fun refresh() {
        reloadCards()
    }

    private fun observeCards() {
        CoroutineLauncher.launch(scope) {
            cardsRepository.getCache().retryFlow().collect { list ->
                val isFirstLoad = cards.isEmpty()
                // Cards and list items are replaced only when hasBalancesChanged reports a
                // difference, so repeated identical emissions publish nothing.
                if (hasBalancesChanged(cards, list.cards)) {
                    cards = list.cards

                    val items = mutableListOf<ListItem4>()

                    items += cards.map { ListItem4.Card(it) }

                    // The footer item is appended when every card has the default type
                    if (list.cards.all { it.cardType == CardTypes.defaultType() }) {
                        items += ListItem4.Footer
                    }


                    cardListEvents.setValue(items)
                }

                // This applies only when cards was empty before this emission and the mode is
                // LOCAL_WITH_BALANCE. It pauses before the hint checks.
                if (isFirstLoad && list.mode == CardsLoadMode.LOCAL_WITH_BALANCE) {
                    delayNanos(800)
                }

                if (list.cards.isEmpty()) return@collect

                if (list.cards.any { it.defaultCard }) return@collect

                // No card is marked as default: show the hint once
                if (!hintShown) {
                    // hintShown limits the hint to once per view model instance, whatever later
                    // emissions carry.
                    hintEvents.setValue(true)
                    hintShown = true
                }
            }
        }
    }

    /**
     * Returns true for an empty list2 even when list1 is also empty. Lists are compared by hash
     * codes, so a hash collision reads as unchanged. Null balances count as
     * MoneyConstants.minPositiveDouble.
     */
    fun hasBalancesChanged(list1: List<CardDto>?, list2: List<CardDto>): Boolean {
        if (list2.isEmpty()) {
            return true
        }
        if (list1 == null || list1.size != list2.size) {
            return true
        }
        if (list1.hashCode() != list2.hashCode()) {
            return true
        }

        return list1.map { it.balance ?: MoneyConstants.minPositiveDouble }.hashCode() !=
                list2.map { it.balance ?: MoneyConstants.minPositiveDouble }.hashCode()
    }

    fun reloadCards() {
        CoroutineLauncher.launch(scope) {
            try {
                cardsRepository.fetchCurrencyRates()
            } catch (e: ApiResponseException) {
                // Error -36001 raises blockedState, and the loop retries compareAndSet until true
                // is stored. Other API errors go to errorProcess.
                if (e.error.code == -36001) {
                    while (true) {
                        val state = blockedState.value
                        val new = true
                        if (blockedState.compareAndSet(state, new)) {
                            break
                        }
                    }
                } else {
                    errorProcess(e)
                }
            }
        }
    }

    fun observeActiveCards() {
        CoroutineLauncher.launch(scope) {
            // Each emission recomputes multipleCards, which is true only when more than one card
            // is active.
            cardsRepository.getRepository().collect { list ->
                multipleCards = list.count { it.isActive } > 1
            }
        }
    }
}
