/*
 * Loads the user's cards, keeps only those with a hashExternalId, chooses one of them, and drives
 * wallet reissue and contactless payment through ContactlessPaymentManager, publishing every
 * outcome as LiveData. Construction triggers loadCards, which calls chooseSelectedCard, which
 * usually calls startTimeout; a reissue ends in elapsedEvent or failureEvent, and the completion
 * handler clears contactlessLoading. Payment goes from onPaymentClick to startPayment, which
 * repeats until cancelPayment. loadJob and paymentJob each allow one running coroutine of their
 * kind.
 */
package uz.myid.android.sdk

import androidx.lifecycle.MutableLiveData
import com.app.basemodule.utils.LiveEvent
import uz.click.evo.core.base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CardSelectionViewModel(
    private val cardsRepository: ApiService5,
    private val settingsStorageLegacy: UserPreferences,
    private val contactlessPayment: ContactlessPaymentManager,
    loggingManager: ExceptionHandler,
    override val systemInteractor: SystemInteractor,
) : BaseViewModel() {

    val cardsEvent = LiveEvent<Any?>()
    val noCardsEvent = LiveEvent<Boolean>()
    val cardsWithHashes = StateLiveData<List<CardDto>>()
    val selectedCard = StateLiveData<CardDto?>()
    val contactlessLoading = StateLiveData<Boolean>()
    val contactlessEnabled = StateLiveData<Boolean>()
    val paymentLoading = StateLiveData<Boolean>()
    /**
     * Carries the accountId whose reissueWallet call returned without throwing.
     */
    val elapsedEvent = LiveEvent<Long>()
    val failureEvent = LiveEvent<Boolean>()

    /**
     * While this job is active, startTimeout drops new calls.
     */
    private var loadJob: Job? = null
    private var paymentJob: Job? = null

    var isHandled = false

    /** Pending (offline) mode: the card picker stays closed and home is the offline screen. */
    var pending = false

    /** Whether the card picker drawer is open. */
    val isCardSelectionOpen = MutableLiveData<Boolean>()

    /**
     * Empty string when no session id is stored.
     */
    val externalId: String
        get() = settingsStorageLegacy.sessionId.orEmpty()

    init {
        loadCards()
    }

    fun selectCard(card: CardDto) {
        // Re-selecting a card equal to the current one starts no second reissue.
        if (selectedCard.value != card) {
            startTimeout(card.accountId)
            selectedCard.value = card
        }
    }

    private fun chooseSelectedCard(cards: List<CardDto>) {
        // A card matching the stored session id wins outright. If it is not activated, only a
        // reissue starts and selectedCard is left as it was. Otherwise it is selected with no
        // reissue.
        val selectedBySession = cards.firstOrNull { it.hashExternalId == settingsStorageLegacy.sessionId }
        if (selectedBySession != null) {
            if (contactlessPayment.isCardNotActivated(selectedBySession)) {
                startTimeout(selectedBySession.accountId)
            } else {
                selectedCard.value = selectedBySession
            }
            return
        }

        // Keep current selection if it still exists in refreshed cards list.
        val selectedByCurrent =
            cards.firstOrNull { selectedCard.value?.accountId == it.accountId }

        val selectedByDefault = cards.firstOrNull { it.defaultCard }
        // Fallback order is the previous selection by accountId, then the default card, then the
        // first card. For example, with A as the default and B selected before the refresh, B
        // stays selected. cards[0] cannot fail because loadCards only passes a non-empty list.
        val nextSelected = selectedByCurrent ?: selectedByDefault ?: cards[0]
        startTimeout(nextSelected.accountId)
        selectedCard.value = nextSelected
    }

    fun loadCards() {
        scope.launch {
            val cards = cardsRepository.fetchBalance()
            // If no card has a hash, only noCardsEvent fires, and both the list and the selection
            // stay unchanged.
            if (!cards.any { it.hashExternalId != null }) {
                noCardsEvent.value = true
                return@launch
            }
            val hashedCards = cards.filter { it.hashExternalId != null }
            // The selection is set before the list is published, so list observers already see the
            // new selection.
            chooseSelectedCard(hashedCards)
            cardsWithHashes.value = hashedCards
        }
    }

    /**
     * This runs after every reissue job. A null cause means normal completion, so only the loading
     * flag is cleared.
     */
    private fun onError(e: Throwable?) {
        if (e != null) {
            ProfileFactory.createDefaultProfile(null).report(e)
        }
        contactlessLoading.value = false
    }

    fun enableNfc() {
        settingsStorageLegacy.setSoundEnabled(true)
    }

    fun onPaymentClick() {
        // A null value counts as disabled.
        if (contactlessEnabled.value != true) {
            return
        }
        val card = selectedCard.value ?: return
        if (contactlessPayment.isCardNotActivated(card)) {
            startTimeout(card.accountId)
        } else {
            startPayment(card)
        }
    }

    fun startPayment(card: CardDto) {
        contactlessPayment.startPayment(card, false)
        paymentLoading.value = true
        // Cancelling the previous loop leaves only one periodic re-issuing loop, bound to the
        // latest card.
        paymentJob?.cancel()
        paymentJob =
            scope.launch {
                // Re-activates the card periodically.
                collectPeriodically(29000, 30000) {
                    withContext(Dispatchers.Main) {
                        contactlessPayment.startPayment(card, false)
                    }
                }
            }
    }

    /**
     * The loop is cancelled first so it cannot call startPayment again after the payment is
     * stopped.
     */
    fun cancelPayment() {
        paymentJob?.cancel()
        paymentJob = null
        paymentLoading.value = false
        contactlessPayment.stopContactlessPayment()
    }

    fun startTimeout(accountId: Long) {
        // A call made while a reissue is running is ignored, even for a different accountId.
        if (loadJob?.isActive == true) {
            return
        }
        loadJob =
            scope.launch {
                try {
                    contactlessLoading.value = true
                    contactlessPayment.reissueWallet(accountId)
                    elapsedEvent.value = accountId
                } catch (e: Exception) {
                    // Any exception from reissueWallet ends in failureEvent, and elapsedEvent is
                    // not emitted.
                    failureEvent.value = true
                }
            }

        loadJob?.invokeOnCompletion {
            onError(it)
        }
    }
}
