package uz.myid.android.sdk

import com.app.basemodule.utils.LiveEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.await
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.pref.datastore.UserDetailDataStore
import uz.click.evo.data.local.pref.legacy.CardStorageLegacy
import uz.click.evo.data.repository.CardSourceStatus
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.utils.rxrpc.RequestException

internal class CardsViewModel7(
    private val cardsRepository: CardsRepository,
    private val settingsStorageLegacy: UserPreferences,
    private val cardStorageLegacy: CardStorageLegacy,
    private val userDetailDataStore: UserDetailDataStore,
    private val systemInteractor: SystemInteractor,
    loggingManager: ExceptionHandler
) : BaseViewModel3(loggingManager) {

    val cardListEvents = StateLiveData<List<CardListItem>>()
    val cardsLoadingEvents = LiveEvent<Boolean>()
    /** A card the user picked in the list; the host screen opens its details. */
    val openCardEvents = LiveEvent<CardDto>()
    val defaultCardEvents = LiveEvent<Boolean>()
    val maskedNumberEvents = LiveEvent<String>()
    val hintEvents = LiveEvent<Boolean>()
    val blockedState = MutableStateFlow(false)

    var cards: List<CardDto> = ArrayList()
    var selectedAccountId: Long? = null
    var loaded = false
    var hintShown = false

    var multipleCards = false

    /** The balances stay shown (the list's rows hide a shown balance again only when this is false). */
    fun hasStoredCards() = cardStorageLegacy.balanceVisible
    fun isSettingsEnabled() = settingsStorageLegacy.isTermsAccepted()

    override val repository: SystemInteractor get() = systemInteractor

    /**
     * Both collectors start at construction.
     */
    init {
        observeCards()
        observeActiveCards()
    }

    fun setDefaultCard(card: CardDto) {
        scope.launch {
            try {
                card.defaultCard = cardsRepository.changeDefaultCardAndUpdateTable(card.accountId).await()
                // defaultCardEvents fires only after the default card is changed; a failure goes to
                // errorProcess instead.
                defaultCardEvents.setValue(true)
            } catch (e: Exception) {
                errorProcess(e)
            }
        }
    }

    fun loadMaskedNumber(invoiceId: Long) {
        scope.launch {
            val number = cardsRepository.getCardsLocalById(invoiceId).await().cardNumber
            maskedNumberEvents.setValue(number)
        }
    }

    fun refresh() {
        reloadCards()
    }

    private fun observeCards() {
        scope.launch {
            cardsRepository.getBoundSourceCard().asFlow().collect { list ->
                val isFirstLoad = cards.isEmpty()
                // Cards and list items are replaced only when hasBalancesChanged reports a
                // difference, so repeated identical emissions publish nothing.
                if (hasBalancesChanged(cards, list.list)) {
                    cards = list.list

                    val items = mutableListOf<CardListItem>()

                    items += cards.map { CardListItem.Card(it) }

                    // The footer item is appended when every card has the default type
                    if (list.list.all { it.cardType == CardTypes.defaultType() }) {
                        items += CardListItem.AddCard
                    }


                    cardListEvents.setValue(items)
                }

                // This applies only when cards was empty before this emission and the mode is
                // LOCAL_WITH_BALANCE. It pauses before the hint checks.
                if (isFirstLoad && list.status == CardSourceStatus.LOCAL_WITH_BALANCE) {
                    delay(800)
                }

                if (list.list.isEmpty()) return@collect

                if (list.list.any { it.defaultCard }) return@collect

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
     * MoneyConstants.MIN_POSITIVE_DOUBLE.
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

        return list1.map { it.balance ?: MoneyConstants.MIN_POSITIVE_DOUBLE }.hashCode() !=
                list2.map { it.balance ?: MoneyConstants.MIN_POSITIVE_DOUBLE }.hashCode()
    }

    fun reloadCards() {
        scope.launch {
            try {
                cardsRepository.updateCardTable().await()
            } catch (e: RequestException) {
                // The cards repository's calls fail with the JSON-RPC layer's RequestException.
                // Error -36001 raises blockedState, and the loop retries compareAndSet until true
                // is stored. Other API errors go to errorProcess.
                if (e.errorObject.code == -36001) {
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
        scope.launch {
            // Each emission recomputes multipleCards, which is true only when more than one card
            // is active.
            cardsRepository.getRxCardsDtoForLocalFlowable().asFlow().collect { list ->
                multipleCards = list.count { it.isActive } > 1
            }
        }
    }
}
