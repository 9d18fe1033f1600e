/*
 * Holds the state of a payment confirmation screen: it listens to the cards repository, picks the
 * card to pay with, looks up cashback for that card and decides which wallet or premium alert to
 * show. On construction two collectors start: one over cardsResult fills availableCards and
 * bnplCards and runs applyCards, and one over cards tracks the wallet card and calls
 * updateCashback. Card choice has two modes that share selectedCardState: a normal mode filtered
 * by allowedCardTypes, and a BNPL mode while eligibleCardIdList is non-empty, in which the normal
 * choice is kept aside in selectedCard so clearSelection can restore it. updateCashback writes
 * paymentAlert, and onAlertAction and dismissAlert act on whatever option it holds.
 */
package uz.click.evo.ui.confirmation

import java.math.BigDecimal
import uz.click.evo.data.local.entity.Contact
import uz.myid.android.sdk.ActionLiveData
import uz.myid.android.sdk.AppThemeConfiguration
import uz.myid.android.sdk.BannerStorageLegacy
import uz.myid.android.sdk.CardDto
import uz.myid.android.sdk.CardListItem
import uz.myid.android.sdk.CardStorageLegacy
import uz.myid.android.sdk.CardTypes
import uz.myid.android.sdk.CardsRepository
import uz.myid.android.sdk.CashBackSettings
import uz.myid.android.sdk.Job
import uz.myid.android.sdk.Logger
import uz.myid.android.sdk.LoggingManager
import uz.myid.android.sdk.LoggingViewModel
import uz.myid.android.sdk.MoneyConstants
import androidx.lifecycle.MutableLiveData
import uz.myid.android.sdk.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import uz.myid.android.sdk.PaymentDetails
import uz.myid.android.sdk.PremiumRepository
import uz.myid.android.sdk.ServiceRepository
import uz.myid.android.sdk.SharedFlow
import uz.myid.android.sdk.SingleLiveEvent
import kotlinx.coroutines.flow.StateFlow
import uz.myid.android.sdk.SystemInteractor
import uz.myid.android.sdk.UserDetailStorageLegacy
import uz.myid.android.sdk.asSharedFlow
import uz.myid.android.sdk.asStateFlow
import uz.myid.android.sdk.delay
import uz.myid.android.sdk.first
import uz.myid.android.sdk.launch
import androidx.lifecycle.viewModelScope

/**
 * Most fields are plain vars that the screen sets before or during use; the LiveData and flow
 * fields are what the view observes.
 */
class ConfirmationViewModel(
    private val cardsRepository: CardsRepository,
    private val serviceRepository: ServiceRepository,
    private val premiumRepository: PremiumRepository,
    private val userDetailStorageLegacy: UserDetailStorageLegacy,
    private val bannerStorageLegacy: BannerStorageLegacy,
    private val cardStorageLegacy: CardStorageLegacy,
    private val loggingManager: LoggingManager,
    private val appThemeConfiguration: AppThemeConfiguration,
    private val systemInteractor: SystemInteractor,
) : LoggingViewModel(loggingManager) {

    var isAutoPayment: Boolean = false
    var isFavorite: Boolean = false
    var paymentDetails: PaymentDetails? = null
    var paymentParams: HashMap<String, String>? = null
    var isTransfer: Boolean = false
    var isInvoice: Boolean = false
    var isBnplPayment: Boolean = false
    var isFromWidget: Boolean = false
    var serviceTitle: String? = null
    var serviceLogo: String? = null
    var isServiceAvailable: Boolean? = null
    var isEditMode: Boolean = false
    var isRecurring: Boolean = false
    var extraParams: HashMap<String, String>? = null
    var paymentId: Long? = null
    var invoiceId: Long? = null
    var commission: BigDecimal? = null
    /**
     * A non-null, non-empty list switches card selection into BNPL mode: applyCards filters by
     * these account ids instead of allowedCardTypes, and selectCard stops updating selectedCard.
     */
    var eligibleCardIdList: List<Long>? = null
        private set
    /**
     * Remembers the last card chosen in normal mode, so that leaving BNPL mode via clearSelection
     * can show it again without rescanning the list.
     */
    private var selectedCard: CardDto? = null
    var cashbackPercent: Double? = null
        private set
    var premiumCashback: Boolean? = null
        private set
    /**
     * False while a cashback fetch is in flight and set true once its settings have been applied.
     */
    var isCashbackReady: Boolean = false
    var hasCashback: Boolean = false
        private set
    var isCommissionIncluded: Boolean = false
    var accountId: Long? = null
    var comment: String? = null
    var minBalance: BigDecimal? = null
    /**
     * Kept so that a new loadCashbackSettings call cancels the previous fetch and only the latest
     * response is applied.
     */
    private var cashbackJob: Job? = null
    var isPremiumBlocked: Boolean = false
    var isQrPayment: Boolean = false
    /**
     * Passed as-is to fetchCashback, so 0 is sent when the screen never sets it.
     */
    var walletAccountId: Long = 0L
    var hasWallet: Boolean = false
    var cardActive: Boolean = false
    var cardAccountId: Long? = null
    /**
     * Kept so each updateCashback call cancels the previous delayed alert decision, leaving only
     * the latest one to write paymentAlert.
     */
    private var availabilityJob: Job? = null
    var isSelectionPending: Boolean = false
    var transferId: Long? = null
    var isScheduled: Boolean = false

    val blockedState = MutableStateFlow(false)
    val selectedCardState = MutableLiveData<CardDto>()
    val availableCards = MutableLiveData<List<CardDto>>()
    val bnplCards = MutableLiveData<List<CardListItem>>()
    val cardPickerEvent = SingleLiveEvent<Boolean>()
    val loadingState = MutableLiveData<Boolean>()
    var amount: BigDecimal = BigDecimal.ZERO
    val paymentResult = MutableLiveData<Any>()
    val errorState = MutableLiveData<Any>()
    val openReceiptEvent = ActionLiveData<Any>()
    val closeEvent = ActionLiveData<Any>()
    val availabilityState = MutableStateFlow(false)
    private val providerEventFlow = MutableSharedFlow<String>()
    val providerEvents: SharedFlow<String> = providerEventFlow.asSharedFlow()
    private val providerUrlState = MutableStateFlow<String?>(null)
    val providerUrl: StateFlow<String?> = providerUrlState.asStateFlow()
    /**
     * Starts at -1, which lies outside any list index.
     */
    var selectedPosition: Int = -1
    val confirmEvent = SingleLiveEvent<Boolean>()
    var amountText: String = ""
    var serviceName: String = ""
    val receiptState = MutableLiveData<Any>()
    var allowedCardTypes: ArrayList<String> = ArrayList()
    val noCardsState = MutableLiveData<Boolean>()
    val contactEvent = SingleLiveEvent<Contact>()
    var cashbackSettings: List<CashBackSettings> = emptyList()
    val confirmationMessage = SingleLiveEvent<String>()
    val paymentAlert = MutableLiveData<ConfirmationOption>()
    val openWalletCreationEvent = SingleLiveEvent<Boolean>()
    val openWalletActivationEvent = SingleLiveEvent<Boolean>()
    val openIdentificationEvent = SingleLiveEvent<Boolean>()
    val openPremiumEvent = SingleLiveEvent<Boolean>()
    val addCardEvent = SingleLiveEvent<Boolean>()

    /**
     * Both collectors must start before the screen sets its fields, so their first emissions may
     * run applyCards with the default empty allowedCardTypes and report no cards.
     */
    init {
        observeCardEvents()
        loadCards()
    }

    var isReady: Boolean = true

    override fun interactor(): SystemInteractor = systemInteractor

    fun loadCashbackSettings() {
        cashbackJob?.cancel()
        // The settings are stored before updateCashback runs, so the card currently shown gets its
        // percent from the new response.
        cashbackJob = scope().launch {
            isCashbackReady = false
            val cashbackResponse = serviceRepository.fetchCashback(walletAccountId)
            cashbackSettings = cashbackResponse.cashbackSettings ?: emptyList()
            // A message is posted only when the response carries confirmation text; otherwise
            // confirmationMessage keeps its old value.
            cashbackResponse.confirmation?.confirmText?.let { message ->
                confirmationMessage.value = message
            }
            isCashbackReady = true
            updateCashback()
        }
    }

    fun requestAddCard() {
        addCardEvent.value = true
    }

    fun updateEligibleCards(eligibleCardIds: List<Long>?) {
        eligibleCardIdList = eligibleCardIds
        selectBnplCard()
    }

    /**
     * Each alert option maps to one navigation event: RetryOption to wallet creation, SkipOption
     * to activation, DismissOption to identification, AcceptOption to premium; any other value
     * does nothing.
     */
    fun onAlertAction() {
        val option = paymentAlert.value
        if (option == ConfirmationOption.RetryOption) {
            openWalletCreationEvent.value = true
        } else if (option == ConfirmationOption.SkipOption) {
            openWalletActivationEvent.value = true
        } else if (option == ConfirmationOption.DismissOption) {
            openIdentificationEvent.value = true
        } else if (option == ConfirmationOption.AcceptOption) {
            openPremiumEvent.value = true
        }
    }

    /**
     * Stores that the matching banner must not show again, so later updateCashback runs find
     * shouldShowBanner false for that key and move on to the next case in its chain; DeclineOption
     * then clears the current alert.
     */
    fun dismissAlert() {
        val option = paymentAlert.value
        if (option == ConfirmationOption.RetryOption) {
            bannerStorageLegacy.setShowBanner(false, "PAY", "NO_WALLET")
        } else if (option == ConfirmationOption.SkipOption) {
            bannerStorageLegacy.setShowBanner(false, "PAY", "NOT_ACTIVE_WALLET")
        } else if (option == ConfirmationOption.DismissOption) {
            bannerStorageLegacy.setShowBanner(false, "PAY", "NOT_UNLIM_WALLET")
        } else if (option == ConfirmationOption.AcceptOption) {
            bannerStorageLegacy.setShowBanner(false, "PAY", "BUY_PREMIUM")
        }
        paymentAlert.value = ConfirmationOption.DeclineOption
    }

    fun onCardPicked(card: CardDto) {
        selectCard(card)
        cardPickerEvent.value = false
    }

    fun loadInvoice(card: CardDto) {
        // Only the failure path clears this flag; after a successful fetch it stays true.
        isSelectionPending = true
        scope().launch {
            try {
                cardsRepository.fetchInvoice(card.accountId)
            } catch (e: Exception) {
                isSelectionPending = false
                handleError(e)
            }
        }
    }

    fun selectCard(card: CardDto) {
        // Cards of a type outside allowedCardTypes, or inactive cards, are ignored with no
        // feedback.
        if (allowedCardTypes.contains(card.cardType) && card.isActive) {
            selectedCardState.value = card
            // In BNPL mode the card is shown but not remembered, so the normal-mode choice
            // survives for clearSelection.
            if (!eligibleCardIdList.isNullOrEmpty()) {
                return
            }
            selectedCard = card
        }
    }

    /**
     * Leaves BNPL mode; it restores the remembered normal card if there is one, else reruns
     * applyCards on the last known list, which now filters by allowedCardTypes.
     */
    fun clearSelection() {
        eligibleCardIdList = null
        val selected = selectedCard
        if (selected != null) {
            selectedCardState.value = selected
            return
        }
        val cards = availableCards.value
        if (cards != null) {
            applyCards(cards)
        }
    }

    fun resetAvailability() {
        // Retries the compare-and-set until it lands, so the flag ends false whatever value
        // another caller wrote in between.
        do {
            val current = availabilityState.value
        } while (!availabilityState.compareAndSet(current, false))
    }

    // Tracks the wallet card; when the stream fails the wallet state is reset
    fun loadCards() {
        scope().launch {
            try {
                cardsRepository.cards.collect { loadedCards ->
                    val walletCards = loadedCards.filter { it.cardType == CardTypes.wallet }
                    if (walletCards.isEmpty()) {
                        hasWallet = false
                        cardActive = false
                        cardAccountId = null
                    } else {
                        hasWallet = true
                        cardActive = walletCards[0].isActive
                        cardAccountId = walletCards[0].accountId
                    }
                    // Runs on each emission so the alert and hasCashback follow changes to the
                    // wallet.
                    updateCashback()
                }
            } catch (e: Exception) {
                // After a failure the screen behaves as if there is no wallet, which makes the
                // no-wallet alert eligible.
                hasWallet = false
                cardActive = false
                cardAccountId = null
                updateCashback()
            }
        }
    }

    fun resetBlockedFlag() {
        do {
            val current = blockedState.value
        } while (!blockedState.compareAndSet(current, false))
    }

    fun isCardStorageEmpty(): Boolean {
        return cardStorageLegacy.isEmpty()
    }

    fun themeEnabled(): Boolean {
        return appThemeConfiguration.isEnabled()
    }

    fun isUserSaved(): Boolean? {
        return userDetailStorageLegacy.isSaved
    }

    fun setBlocked() {
        do {
            val current = blockedState.value
        } while (!blockedState.compareAndSet(current, true))
    }

    fun isUserConfirmed(): Boolean {
        return userDetailStorageLegacy.isConfirmed
    }

    fun observeCards() {
        scope().launch {
            try {
                cardsRepository.fetchCurrencyRates()
            } catch (e: Exception) {
                isSelectionPending = false
                handleError(e)
            }
        }
    }

    /**
     * Looks up the first cashback setting whose type and isClickCard both match the shown card;
     * with no card or no match both values stay null.
     */
    fun updateCashback() {
        cashbackPercent = null
        premiumCashback = null
        val selectedCard = selectedCardState.value
        if (selectedCard != null) {
            val cardType = selectedCard.cardType
            val clickCard = selectedCard.isClickCard
            cashbackPercent = cashbackSettings.firstOrNull {
                it.type == cardType && it.isClickCard == clickCard
            }?.percent
            premiumCashback = cashbackSettings.firstOrNull {
                it.type == cardType && it.isClickCard == clickCard
            }?.premiumCashback
        }
        // Cashback is flagged only without a wallet; for example a 1.5 percent match gives true
        // when hasWallet is false and false when it is true, and a null percent counts as 0.
        hasCashback = (cashbackPercent ?: 0.0) > 0.0 && !hasWallet
        availabilityJob?.cancel()
        // The 200 ms delay with cancellation debounces bursts of calls, such as card and wallet
        // emissions arriving together, into one alert decision.
        availabilityJob = viewModelScope.launch {
            delay(200L)
            // Conditions are tried in order and the first match wins: no wallet, inactive wallet,
            // active wallet with the user not saved, then saved but unconfirmed and not
            // premium-blocked; each also needs its banner still enabled, and otherwise
            // DeclineOption is set.
            if (!hasWallet && bannerStorageLegacy.shouldShowBanner("PAY", "NO_WALLET")) {
                paymentAlert.value = ConfirmationOption.RetryOption
            } else if (hasWallet && !cardActive && bannerStorageLegacy.shouldShowBanner("PAY", "NOT_ACTIVE_WALLET")) {
                paymentAlert.value = ConfirmationOption.SkipOption
            } else if (hasWallet && cardActive && isUserSaved() != true &&
                bannerStorageLegacy.shouldShowBanner("PAY", "NOT_UNLIM_WALLET")
            ) {
                paymentAlert.value = ConfirmationOption.DismissOption
            } else if (hasWallet && cardActive && isUserSaved() == true &&
                !userDetailStorageLegacy.isConfirmed && !isPremiumBlocked &&
                bannerStorageLegacy.shouldShowBanner("PAY", "BUY_PREMIUM")
            ) {
                paymentAlert.value = ConfirmationOption.AcceptOption
            } else {
                paymentAlert.value = ConfirmationOption.DeclineOption
            }
        }
    }

    fun syncBnplState() {
        scope().launch {
            try {
                premiumRepository.syncBnplState()
            } catch (e: Exception) {
            }
        }
    }

    fun loadAccount(accountId: Long) {
        // Setting accountId first makes applyCards prefer this account over the current selection.
        this.accountId = accountId
        scope().launch {
            // Takes one snapshot of the card list instead of collecting, so later changes do not
            // reapply through this path.
            val cards = cardsRepository.cards.first()
            applyCards(cards)
        }
    }

    fun observeCardEvents() {
        scope().launch {
            cardsRepository.cardsResult.collect { holder ->
                val allCards = ArrayList(holder.items)
                availableCards.value = allCards
                // The add-card item is shown only when there is no card besides the wallet
                val bnplItems = allCards.map { CardListItem.Card(it) } +
                    if (allCards.all { it.cardType == CardTypes.wallet }) listOf(CardListItem.Empty) else emptyList()
                bnplCards.value = bnplItems
                applyCards(allCards)
            }
        }
    }

    fun loadProvider(frontendProviderUrl: String?) {
        scope().launch {
            // A null URL emits nothing.
            frontendProviderUrl?.let { providerEventFlow.emit(it) }
        }
    }

    fun emitProviderUrl(providerUrl: String) {
        viewModelScope.launch {
            providerUrlState.emit(providerUrl)
        }
    }

    fun refreshState() {
        // When isReady is false only the cashback and alert state is refreshed.
        if (isReady) {
            observeCards()
        }
        updateCashback()
    }

    fun setAvailability() {
        do {
            val current = availabilityState.value
        } while (!availabilityState.compareAndSet(current, true))
    }

    fun setContact(contact: Contact) {
        contactEvent.value = contact
    }

    fun selectBnplCard() {
        Logger.tag("JitBnpl").d("selectBnplEligibleCardToPay $eligibleCardIdList")
        // Does nothing until both the eligible ids and the card list are known;
        // updateEligibleCards and the cardsResult collector can arrive in either order.
        val eligibleIds = eligibleCardIdList ?: return
        val cards = availableCards.value ?: return
        Logger.tag("JitBnpl").d("selectBnplEligibleCardToPay $cards")
        val candidates = ArrayList(cards.filter { eligibleIds.contains(it.accountId) && it.isActive })
        Logger.tag("JitBnpl").d("candidates $candidates")
        // With no active eligible card the shown list is emptied and noCardsState is raised, and
        // the current selection is left unchanged.
        if (candidates.isEmpty()) {
            availableCards.value = emptyList()
            noCardsState.value = true
            return
        }
        // Prefer the first card whose balance covers the required amount
        val selected = candidates.firstOrNull { card ->
            val balance = card.balance ?: return@firstOrNull false
            balance >= (minBalance ?: MoneyConstants.defaultAmount)
        } ?: candidates.first()
        selectedCardState.value = selected
    }

    private fun applyCards(cards: List<CardDto>) {
        // In BNPL mode only active cards whose account id is eligible remain; in normal mode only
        // active cards of an allowed type.
        val filtered = if (!eligibleCardIdList.isNullOrEmpty()) {
            cards.filter { it.isActive && eligibleCardIdList?.contains(it.accountId) == true }
        } else {
            cards.filter { it.isActive && allowedCardTypes.contains(it.cardType) }
        }
        // On an empty result the previous selection is kept, and only noCardsState signals the
        // gap.
        if (filtered.isEmpty()) {
            noCardsState.value = true
            return
        }
        // An explicit accountId wins over the card already shown, which lets a refreshed list keep
        // the same account selected.
        val targetId = accountId ?: selectedCardState.value?.accountId
        // Fallback order: the target account if still in the filtered list, then the default card,
        // then the first card; for example, with no target and no default the first filtered card
        // is chosen.
        val selected = targetId?.let { id -> filtered.firstOrNull { it.accountId == id } }
            ?: filtered.firstOrNull { it.defaultCard }
            ?: filtered.first()
        selectedCardState.value = selected
        // Remembered only in normal mode, matching the rule in selectCard.
        if (eligibleCardIdList.isNullOrEmpty()) {
            selectedCard = selected
        }
    }
}
