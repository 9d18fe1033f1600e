/*
 * Holds the state of an auto-payment screen as live data: the user's cards, the selected card, an
 * edit mode, whether adding a card is allowed, and a list of extra items that can be collapsed or
 * expanded. setCards records the accountId of the active default card, and toggleEditMode needs
 * that value before it will switch modes. selectCard, toggleEditMode and the details setter each
 * recompute addCardEnabled through updateAddCardState. requestAutoPayment reads cardType, payerId,
 * cardLimit, details, extraParams and the selected card, so these must be set before it runs.
 */
package uz.myid.android.sdk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import uz.click.evo.data.local.dto.pay.AdditionalInfo

internal class AutoPaymentViewModel(
    private val autoPaymentRepository: AutoPaymentsRepository,
    private val loggingManager: ExceptionHandler,
    private val systemInteractor: SystemInteractor
) : BaseViewModel3(loggingManager) {
    /**
     * While this is null, requestAutoPayment clears the loading flag and sends nothing.
     */
    var cardType: Int? = null
    /**
     * Sent as a Long and stays 0 unless it is set.
     */
    var cardLimit: Int = 0
    var payerId: Long? = null
    var extraParams: HashMap<String, Any>? = null
    val visibleCards = StateLiveData<List<AdditionalInfo>>()
    val editMode: StateLiveData<Boolean>
    var allCards: List<AdditionalInfo> = emptyList()
        private set
    val loadingState = StateLiveData<Boolean>()
    /**
     * Only assigning a new map re-runs updateAddCardState; changing entries of the current map
     * does not.
     */
    var details: HashMap<String, Any> = HashMap()
        set(value) {
            field = value
            updateAddCardState()
        }
    val selectedCard = StateLiveData<CardDto>()
    val addCardEnabled = StateLiveData<Boolean>()
    val paymentSuccess = MutableLiveData<Boolean>()
    var cards: List<CardDto>? = null
        private set
    var defaultAccountId: Long? = null
        private set
    /**
     * Set to true when a mode change is requested and no active default card exists.
     */
    val defaultCardMissing = MutableLiveData<Boolean>()
    val expandedFlag = MutableLiveData<Boolean>()

    init {
        // Edit mode starts as false, so updateAddCardState uses the selected-card branch until the
        // mode is toggled.
        editMode = StateLiveData()
        editMode.value = false
    }

    override val repository: SystemInteractor get() = systemInteractor

    fun toggleEditMode() {
        // The mode can change only while an active default card is known.
        if (defaultAccountId != null) {
            editMode.setValue(editMode.value != true)
        } else {
            defaultCardMissing.value = true
        }
        updateAddCardState()
    }

    /**
     * In edit mode, adding a card is enabled only when there is no default account. Otherwise it
     * is enabled when no card is selected, or when the selected card's status is 0 or less. A null
     * status counts as 1, so status -1 enables adding, while 2 or null disables it.
     */
    fun updateAddCardState() {
        if (editMode.value == true) {
            addCardEnabled.value = defaultAccountId == null
            return
        }
        selectedCard.value ?: run { addCardEnabled.value = true; return }
        val status = selectedCard.value?.cardStatus ?: 1
        addCardEnabled.value = status <= 0
    }

    // Resets the loading flag once the payment job has completed.
    private fun Throwable?.handleError() {
        loadingState.value = false
    }

    fun onEditClick() {
        toggleEditMode()
    }

    fun requestAutoPayment() {
        // In edit mode the payment is not bound to the selected card.
        val localCardId = selectedCard.value?.accountId.takeIf { editMode.value != true }
        viewModelScope.launchWithHandler {
            loadingState.value = true
            val cardType = cardType.takeIf { it != null } ?: run {
                loadingState.value = false
                return@launchWithHandler
            }
            autoPaymentRepository.sendAutoPayment(
                AutoPayType.fromCode(cardType),
                payerId,
                cardLimit.toLong(),
                localCardId,
                details,
                extraParams
            )
            // This is reached only after sendAutoPayment returns.
            paymentSuccess.value = true
        }.onFailure {
            it.handleError()
        }
    }

    fun selectCard(card: CardDto) {
        selectedCard.value = card
        updateAddCardState()
    }

    /**
     * The default card is the first card with defaultCard set; if that card is inactive, or no
     * card has the flag, defaultAccountId becomes null. When changedDefaultcard is true and the
     * default card is active, edit mode is toggled, which also refreshes addCardEnabled.
     */
    fun setCards(cards: List<CardDto>, changedDefaultcard: Boolean) {
        this.cards = cards
        cards.firstOrNull { it.defaultCard }
            ?.also {
                if (it.isActive) {
                    defaultAccountId = it.accountId
                    if (changedDefaultcard) {
                        toggleEditMode()
                    }
                } else {
                    defaultAccountId = null
                }
            }
            ?: run {
                defaultAccountId = null
            }
    }

    fun setAllCards(list: List<AdditionalInfo>) {
        // For example, with six items the four with the highest priority are shown and
        // expandedFlag is set to false; with four or fewer items, all are shown.
        this.allCards = list.sortedWith(PriorityComparator())
        if (allCards.size > 4) {
            expandedFlag.value = false
            visibleCards.value = allCards.slice(0 until 4)
        } else {
            visibleCards.value = allCards
        }
    }

    fun toggleExpanded() {
        // A null flag is treated as expanded, so the first toggle collapses the list and shows at
        // most four items.
        expandedFlag.value = !(expandedFlag.value ?: true)
        if (expandedFlag.value == true) {
            visibleCards.value = allCards
        } else {
            visibleCards.value = allCards.take(4)
        }
    }

    // Sorts by priority, highest first.
    private class PriorityComparator : Comparator<AdditionalInfo> {
        override fun compare(o1: AdditionalInfo, o2: AdditionalInfo): Int =
            compareValues(o2.element.priorityInAdantional, o1.element.priorityInAdantional)
    }

    companion object
}
