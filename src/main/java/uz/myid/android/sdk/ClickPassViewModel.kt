/*
 * Shows a payment screen's rotating code, the balance and loyalty cards, driven by one
 * ClickPassState flow the screen observes. At start the view model loads eligible cards from the
 * cache and picks the selected one. It then starts the code refresh and, for an online card, a
 * short balance reveal. A separate config check may raise one of two blocking messages. Push
 * events and button actions reach the screen through eventFlow. Each long-running coroutine is
 * kept in a Job field and cancelled before being relaunched, so at most one of each runs.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.isActive

import uz.click.evo.data.local.pref.datastore.SettingsDataStore
import uz.click.evo.data.repository.LoyaltyCardRepository
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.await

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.collections.immutable.toPersistentList
import java.util.Calendar
import kotlin.text.Charsets
import uz.click.evo.screens.clickpass.ClickPassRoute

class ClickPassViewModel(
    private val loyaltyRepository: LoyaltyCardRepository,
    private val cardsRepository: ApiService5,
    private val settingsDataStore: SettingsDataStore,
    private val vibratorManager: VibratorManager,
    private val remoteConfig: ConfigStore,
    private val pushMessageController: PushMessageController,
    override val analyticsManager: AnalyticsTracker,
    override val systemInteractor: SystemInteractor,
    savedStateHandle: SavedStateHandle,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {

    /**
     * Holds the code-refresh collector; loadBalanceTimer cancels it first, so changing card or
     * token never leaves two refresh loops writing qrCode.
     */
    private var tokenRefreshJob: Job? = null
    /**
     * Holds the balance countdown; onBalanceToggle and showPaymentQr cancel it so an older
     * countdown cannot hide the balance early.
     */
    private var timerJob: Job? = null
    /**
     * Only collectLoyalty tracks its job here; loadLoyaltyCards launches untracked one-shot reads.
     */
    private var loyaltyJob: Job? = null

    /**
     * route.isOnline seeds the state and also gates push-event forwarding, independently of later
     * state changes.
     */
    private val route = savedStateHandle.toRoute<ClickPassRoute>()
    val clickPassState = MutableStateFlow(ClickPassState(isOnline = route.isOnline))
    /** The cards of availableCardIds, for the screen's card picker. */
    val availableCards = MutableStateFlow<List<CardUIState>>(emptyList())

    /**
     * No replay or buffer, so emit suspends until current subscribers take the action, and an
     * action emitted with no subscriber is dropped.
     */
    private val actions = MutableSharedFlow<ClickPassAction>()
    val eventFlow = actions.asSharedFlow()

    /**
     * These calls return right away because each launches its own coroutine, so their work is not
     * ordered against one another.
     */
    init {
        loadCards()
        checkConfig()
        collectPaymentEvents()
    }

    private fun loadCards() {
        scope.launch {
            // first() takes a single cache snapshot, so later cache changes do not refresh these
            // lists.
            val cards = cardsRepository.getCache().first()
            val activeCards = cards.filter { it.isActive && it.clickPass == 1 }
            clickPassState.update { it.copy(availableCardIds = activeCards.map { c -> c.accountId }.toPersistentList()) }
            availableCards.value = activeCards.map { c -> CardMapper2.mapToCard(c) }
            // A default card wins only if it is also eligible. Example: A is active with clickPass
            // 1, and B is default with clickPass 0, so A is selected. With no eligible card, an
            // empty CardUIState is used.
            val default = cards.firstOrNull { it.defaultCard && it.isActive && it.clickPass == 1 }
                ?: activeCards.firstOrNull()
            clickPassState.update { it.copy(selectedCard = default?.let { c -> CardMapper2.mapToCard(c) } ?: CardUIState()) }

            // Started after selectedCard is set so the first code carries this card's account id.
            loadBalanceTimer()
            if (clickPassState.value.isSelectedCardOnline) {
                showPaymentQr()
                vibratorManager.vibrate()
            }
        }
    }

    private fun checkConfig() {
        scope.launch {
            val cfg = cardsRepository.fetchConfig()
            // The user passes only if the config value is positive, userRegistered is exactly true
            // (null fails) and a PIN hash is stored. Otherwise a zero notifications result shows
            // the no-card message and any other result shows the disabled one.
            if (cfg <= 0 || settingsDataStore.userRegistered.first() != true
                    || settingsDataStore.cryptedPinHash.first().isNullOrEmpty()) {
                val res = cardsRepository.fetchNotifications()
                if (res == 0) clickPassState.update { it.copy(isNoAvailableCardVisible = true) }
                else clickPassState.update { it.copy(isClickPassDisabledVisible = true) }
            }
        }
    }

    private fun loadLoyaltyCards() {
        scope.launch {
            runCatching {
                // runCatching swallows any failure here, leaving loyaltyCards unchanged.
                val cards = loyaltyRepository.getLoyaltyCardsLocal().await()
                clickPassState.update { it.copy(loyaltyCards = cards.map { c -> LoyaltyCardMapper.toItem(c) }.toPersistentList()) }
            }
        }
    }

    fun loadBalanceTimer() {
        tokenRefreshJob?.cancel()
        val calendar = Calendar.getInstance()
        tokenRefreshJob = scope.launch {
            // combine re-emits when either the time offset or the token changes, blank tokens are
            // skipped, and collectLatest cancels the previous periodic loop before starting one
            // with the new values.
            settingsDataStore.timeDifference
                .combine(settingsDataStore.clickPassToken) { time, token -> time to token }
                .filter { !it.second.isNullOrBlank() }
                .collectLatest { (time, token) ->
                    calendar.timeInMillis = System.currentTimeMillis() + time
                    // First refresh is aligned to the next 10-second boundary
                    val seconds = (TIME_STEP - calendar.get(Calendar.SECOND) % TIME_STEP) % TIME_STEP
                    // An immediate update shows a code without waiting for the first aligned tick.
                    updateQrCode(System.currentTimeMillis() + time, token!!)
                    collectPeriodically(seconds * 1000L, TIME_INTERVAL) {
                        updateQrCode(System.currentTimeMillis() + time, token)
                    }
                }
        }
    }

    fun onRefreshLoyalty() {
        // Online reads the repository stream, which is collected until cancelled; offline reads
        // the local store once.
        if (clickPassState.value.isOnline) collectLoyalty() else loadLoyaltyCards()
    }

    fun collectLoyalty() {
        loyaltyJob?.cancel()
        loyaltyJob = scope.launch {
            loyaltyRepository.getLoyaltyCards().asFlow().collect { cards ->
                clickPassState.update {
                    it.copy(loyaltyCards = cards.map { card -> LoyaltyCardMapper.toItem(card) }.toPersistentList())
                }
            }
        }
    }

    fun collectPaymentEvents() {
        pushMessageController.events()
            .filterIsInstance<ClickPassEvent>()
            .distinctUntilChanged()
            .onEach { if (route.isOnline) actions.emit(ClickPassAction.Event(it)) }
            .launchIn(scope)
    }

    fun onDismissAction() {
        sendEvent(UiEvent.DismissClicked)
        // emit suspends, so it runs in a coroutine rather than blocking the click handler.
        scope.launch { actions.emit(ClickPassAction.Dismiss) }
    }

    fun onOpenAction() {
        sendEvent(UiEvent.FastPaymentInfoClick)
        scope.launch { actions.emit(ClickPassAction.Open(remoteConfig.fastPaymentInfoUrl())) }
    }

    fun onBalanceToggle() {
        timerJob?.cancel()
        // Cancelling first stops a running countdown from hiding a balance the user just reopened.
        if (clickPassState.value.isBalanceVisible) hideBalance() else startCountdown()
    }

    fun onCardSelected(cardUIState: CardUIState) {
        sendEvent(UiEvent.CardSelected(cardUIState.cardType))
        clickPassState.update { it.copy(selectedCard = cardUIState) }
        hideCardPicker()
        // Restarting the timer rebuilds the code at once with the new card's account id.
        loadBalanceTimer()
        if (clickPassState.value.isSelectedCardOnline) showPaymentQr()
    }

    fun onBarCodeToggled() {
        clickPassState.update { it.copy(isBarCodeFullScreenVisible = true) }
    }

    fun onQrFullScreenOpened() {
        clickPassState.update { it.copy(isQrCodeFullScreenVisible = true) }
    }

    fun onResetVisibility() {
        clickPassState.update { it.copy(isBarCodeFullScreenVisible = false) }
        clickPassState.update { it.copy(isQrCodeFullScreenVisible = false) }
    }

    fun onCardPickerOpened() {
        sendEvent(UiEvent.FastPaymentCardClick)
        clickPassState.update { it.copy(isCardPickBottomSheetVisible = true) }
    }

    fun hideCardPicker() {
        clickPassState.update { it.copy(isCardPickBottomSheetVisible = false) }
    }

    /**
     * Two coroutines run side by side: a one-second shimmer, and a countdown that keeps the
     * balance shown. Example: 2 becomes 1 after one second, then 0 after another, then the balance
     * is hidden.
     */
    fun showPaymentQr() {
        scope.launch {
            clickPassState.update { it.copy(showBalanceShimmer = true) }
            delay(UI_BALANCE_DELAY)
            clickPassState.update { it.copy(showBalanceShimmer = false) }
        }
        timerJob?.cancel()
        timerJob = scope.launch {
            clickPassState.update { it.copy(isBalanceVisible = true) }
            clickPassState.update { it.copy(balanceVisibilityTime = 2) }
            // Count down once per second, then hide the balance
            while (clickPassState.value.balanceVisibilityTime > 0) {
                delay(UI_BALANCE_DELAY)
                // Reads the current value and writes one less, so the loop ends after
                // balanceVisibilityTime steps of UI_BALANCE_DELAY each.
                val time = clickPassState.value.balanceVisibilityTime
                clickPassState.update { it.copy(balanceVisibilityTime = time - 1) }
            }
            clickPassState.update { it.copy(isBalanceVisible = false) }
        }
    }

    private fun startCountdown() {
        clickPassState.update { it.copy(isBalanceVisible = true) }
        timerJob = viewModelScope.launch {
            // With BALANCE_TIME 8 the balance stays visible for about eight seconds.
            clickPassState.update { it.copy(balanceVisibilityTime = BALANCE_TIME) }
            // Count down once per second, then hide the balance
            while (clickPassState.value.balanceVisibilityTime > 0) {
                delay(UI_BALANCE_DELAY)
                val time = clickPassState.value.balanceVisibilityTime
                clickPassState.update { it.copy(balanceVisibilityTime = time - 1) }
            }
            clickPassState.update { it.copy(isBalanceVisible = false) }
        }
    }

    private fun hideBalance() {
        clickPassState.update { it.copy(isBalanceVisible = false) }
    }

    private fun updateQrCode(timeMillis: Long, token: String) {
        // The UTF-8 token bytes become the Base32 secret; a null or empty result leaves qrCode
        // unchanged.
        val raw = Base32Encoder.encode(token.toByteArray(Charsets.UTF_8))
        if (raw?.isNotEmpty() == true) {
            val otp = Totp.generateOtp(raw, timeMillis, 30)
            // Payload: prefix, card account id and one-time code, followed by a check code
            val base = "$CLICK_UNIQUE${clickPassState.value.selectedCard.accountId}$otp"
            // Example: account 12345 and code 678901 give base 88012345678901, and its Luhn digit
            // is appended as the last character.
            val full = StringBuilder(base).append(CodeGenerator.luhnCheckDigit(base)).toString()
            clickPassState.update { it.copy(qrCode = full) }
        }
    }

    companion object {
        private const val BALANCE_TIME = 8
        private const val UI_BALANCE_DELAY = 1000L
        /**
         * TIME_INTERVAL in milliseconds matches TIME_STEP in seconds, so periodic refreshes stay
         * on the 10-second boundaries computed in loadBalanceTimer.
         */
        private const val TIME_INTERVAL = 10000L
        private const val TIME_STEP = 10
        private const val CLICK_UNIQUE = "880"
    }
}
