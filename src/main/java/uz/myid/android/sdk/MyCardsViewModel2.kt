/*
 * Drives a card carousel screen. It merges the card cache, settings, user details and ads into one
 * MyCardsUiState, and turns user actions into repository calls, dialog changes and one-shot
 * navigation events. Data flows from buildUiFlow and buildBannerFlow, joined with refreshCount in
 * observeData, into applySelectionState, which is the only writer of the cards, selectedIndex,
 * selectedAccountId and cardInfo fields. The private selectedAccountId flow holds the requested
 * card. _uiState.selectedAccountId holds the resolved one, which the action handlers read through
 * getSelectedCard. Collection starts in init and runs for the life of viewModelScope.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.pref.datastore.UserDetailDataStore
import uz.click.evo.data.repository.WalletRepository

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.screens.mycards.info.MyCardInfoRoute

class MyCardsViewModel2(
    private val cardsRepository: CardsRepository,
    private val walletRepository: WalletRepository,
    private val barcodeQrRepository: BarcodeQrRepository,
    private val adsRepository: AdsRepository,
    private val settingsDataStore: SettingsDataStore,
    private val cardDataStore: SessionTimer,
    private val userDetailDataStore: UserDetailDataStore,
    private val contactlessPayment: ContactlessPaymentManager,
    private val localeConfiguration: ConfigProvider2,
    override val analyticsManager: AnalyticsManager,
    override val systemInteractor: SystemInteractor,
    savedStateHandle: SavedStateHandle,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {

    /**
     * Navigation arguments restored from savedStateHandle; their accountId seeds the initially
     * requested card.
     */
    private val myCardInfoRoute = NavArgsLoader.load<MyCardInfoRoute>(savedStateHandle)

    /**
     * Starts with only pendingCards filled; cards, selection and cardInfo stay at their defaults
     * until the first combined emission reaches applySelectionState.
     */
    private val _uiState = MutableStateFlow(MyCardsUiState(pendingCards = DeviceInfo.getCardTypes()))
    val uiStateFlow: StateFlow<MyCardsUiState> = _uiState.asStateFlow()

    /**
     * No replay is configured, so an action emitted while nothing collects events is not kept for
     * a later collector.
     */
    private val eventChannel = MutableSharedFlow<NavigationAction2>()
    val events: SharedFlow<NavigationAction2> = eventChannel.asSharedFlow()

    /**
     * Requested selection, which may name an account missing from the list; buildUiFlow then falls
     * back to the first card.
     */
    private val selectedAccountId = MutableStateFlow(myCardInfoRoute.accountId)
    /**
     * Starts at 0 so no card view is logged before the first refresh; each refresh raises it,
     * which lets the same card be logged again.
     */
    private val refreshCount = MutableStateFlow(0)

    /**
     * Tracks only the QR code load, so repeated top-up taps on that card type do not start
     * parallel fetches.
     */
    private var loadJob: Job? = null

    init {
        observeData()
    }

    /**
     * Fire-and-forget refetch; the results reach the screen through the repository flows that
     * buildUiFlow observes.
     */
    private fun startCardsCollection() {
        viewModelScope.launch {
            cardsRepository.fetchCurrencyRates()
        }
    }

    private fun loadQrCode(accountId: Long) {
        // A tap while the previous fetch is still active is ignored; once that job completes, a
        // new tap starts another fetch.
        if (loadJob?.isActive == true) return
        loadJob = viewModelScope.launch {
            val code = barcodeQrRepository.fetchQrCode(accountId)
            // Navigation is emitted only after the fetch returns, so the barcode screen always
            // receives a fetched code.
            emitNavigation(NavigationAction2.OpenBarcode(code))
        }
    }

    private fun clearDialog() {
        _uiState.update { it.copy(dialog = CardEvent.Hidden) }
    }

    private fun setDialog(dialog: CardEvent) {
        _uiState.update { it.copy(dialog = dialog) }
    }

    /**
     * Emits in a separate coroutine so non-suspending callers can send navigation without
     * suspending.
     */
    private fun emitNavigation(action: NavigationAction2) {
        viewModelScope.launch {
            eventChannel.emit(action)
        }
    }

    /**
     * Resolves the card when the coroutine runs, not when the caller was invoked; with no selected
     * card, block never runs.
     */
    private fun launchSelectedCardAction(block: suspend (CardItem) -> Unit) {
        viewModelScope.launch {
            val card = getSelectedCard() ?: return@launch
            block(card)
        }
    }

    /**
     * isBusy is true while block runs. The finally resets it after success, after an exception,
     * and after an early return@launchCardAction from block. An exception also closes the dialog
     * before handleError receives it.
     */
    private fun launchCardAction(block: suspend (CardItem) -> Unit) {
        launchSelectedCardAction { card ->
            _uiState.update { it.copy(isBusy = true) }
            try {
                block(card)
            } catch (e: Exception) {
                clearDialog()
                handleError(e)
            } finally {
                _uiState.update { it.copy(isBusy = false) }
            }
        }
    }

    /**
     * Uses the resolved id from the UI state and takes a single current value of the repository
     * flow; returns null when no card has that id.
     */
    private suspend fun getSelectedCard(): CardItem? {
        val accountId = _uiState.value.selectedAccountId ?: return null
        return cardsRepository.repository.first().firstOrNull { it.accountId == accountId }
    }

    private fun buildUiFlow(): Flow<MyCardInfoSelectionState> {
        // combine emits only after each of the four user-detail flows has produced a value, then
        // again whenever any of them changes.
        val userInfoFlow = combine(
            userDetailDataStore.observeIsFraud(),
            userDetailDataStore.observeIsIdentified(),
            userDetailDataStore.observeExpiryDate(),
            userDetailDataStore.observeLightWalletAmount()
        ) { isFraud, isIdentified, expiryDate, lightWalletAmount ->
            CardInfoUserSnapshot(
                isFraud = isFraud,
                isIdentified = isIdentified,
                expiryDate = expiryDate,
                lightWalletAmount = lightWalletAmount
            )
        }

        // distinctUntilChanged drops repeated equal card lists, so only real cache changes and the
        // other three inputs re-emit.
        val pageStateFlow = combine(
            cardsRepository.cache.distinctUntilChanged(),
            settingsDataStore.observeAvailability(),
            settingsDataStore.observePhoneNumber(),
            userInfoFlow
        ) { cardList, isAvailable, phoneNumber, info ->
            InvoiceSnapshot(cardList, isAvailable, phoneNumber, info)
        }

        // Example: requested id 7 with cards 3 and 5 selects card 3; an empty list gives a null
        // card.
        return pageStateFlow.combine(selectedAccountId) { snapshot, accountId ->
            val cards = snapshot.cardList.cards
            val selectedCard = cards.firstOrNull { it.accountId == accountId }
                ?: cards.firstOrNull()
            snapshot to selectedCard
        }.flatMapLatest { (snapshot, selectedCard) ->
            val visibleFlow = selectedCard?.let { cardDataStore.scheduleTimer(it.accountId) } ?: flowOf(false)
            // The visibility flow comes from cardDataStore.scheduleTimer for the selected account.
            // flatMapLatest drops the previous card's flow whenever the snapshot or selection
            // changes. With no card, the value stays false.
            visibleFlow.map { visible ->
                MyCardInfoSelectionState(
                    snapshot = snapshot,
                    card = selectedCard,
                    cardTakeInSumBalance = visible,
                )
            }
        }
    }

    /**
     * Only the first banner for this section is used. distinctUntilChanged means the view event
     * below fires once per distinct banner, not on every upstream emission.
     */
    private fun buildBannerFlow(): Flow<AdsBanner?> {
        val bannerFlow = adsRepository.observeBanner(MenuSection.MY_CARDS.type)
            .map { list ->
                list.firstOrNull()?.let {
                    AdsBanner(
                        image = it.image,
                        url = it.url,
                        analyticsVariable = it.analyticsVariable,
                        analyticsViewVariable = it.analyticsViewVariable
                    )
                }
            }
            .distinctUntilChanged()
            .onEach { banner ->
                if (banner != null) {
                    // Logs a banner view; a null banner (empty list) sends nothing.
                    sendEvent(MainScreenEvent.MiniAdsWidgetEvent(banner.analyticsViewVariable))
                }
            }
        return bannerFlow
    }

    /**
     * Starts the ads fetch in its own coroutine so it does not delay collection of the combined
     * state.
     */
    private fun observeData() {
        viewModelScope.launch {
            adsRepository.fetchAds(MenuSection.MY_CARDS.type)
        }
        viewModelScope.launch {
            // Last (refresh count, account id) pair for which a card view was logged
            var lastTrackedKey: Pair<Int, Long>? = null
            // Example: before any refresh the count is 0 and nothing is logged. After one refresh,
            // card 12 logs (1,12). Swiping to 15 logs (1,15), and swiping back to 12 logs again
            // because only the last pair is kept.
            combine(buildUiFlow(), buildBannerFlow(), refreshCount) { state, banner, count ->
                Triple(state, banner, count)
            }.collect { (state, banner, count) ->
                val card = state.card
                if (card != null && count > 0) {
                    val key = count to card.accountId
                    if (key != lastTrackedKey) {
                        lastTrackedKey = key
                        sendEvent(CardsSettingCardView(card.buttonSet.type))
                    }
                }
                // Applied on every emission, whether or not a view event was logged.
                applySelectionState(state, banner)
            }
        }
    }

    private fun applySelectionState(
        state: MyCardInfoSelectionState,
        banner: AdsBanner?,
    ) {
        val snapshot = state.snapshot
        // Every card is mapped for the carousel, not only the selected one, using the list's mode
        // and the shared phone number, wallet amount and availability.
        val cardItems = snapshot.cardList.cards.map {
            CardUiMapper.map(
                source = it,
                mode = snapshot.cardList.mode,
                phoneNumber = snapshot.phoneNumber,
                lightWalletAmount = snapshot.info.lightWalletAmount,
                isAvailable = snapshot.isAvailable
            )
        }.toImmutableListView()
        val selectedCard = state.card
        // With no card, the selection and card details are cleared and the index is reset to 0;
        // the dialog and isBalanceVisible keep their previous values.
        if (selectedCard == null) {
            _uiState.update {
                it.copy(
                    cardButton = null,
                    isActionEnabled = false,
                    cards = cardItems,
                    selectedIndex = 0,
                    selectedAccountId = null,
                    cardInfo = null,
                )
            }
            return
        }

        val formattedCardNumber = AmountFormatter.formatCardNumber(selectedCard.cardNumber)
        // Only the wallet type gets the wallet button variant; every other type gets the default
        // one with the same formatted number.
        val cardButton = when (selectedCard.buttonSet) {
            CardType.CLICK_WALLET -> CardButtonState.Wallet(formattedCardNumber)
            else -> CardButtonState.Default(formattedCardNumber)
        }

        val isFraud = snapshot.info.isFraud
        // Actions need an active card, a user not flagged as fraud, and one of three button types;
        // any other type always disables them.
        val actionEnabled = selectedCard.isActive && !isFraud && when (selectedCard.buttonSet) {
            CardType.UZCARD, CardType.HUMO, CardType.CLICK_WALLET -> true
            else -> false
        }

        val cards = snapshot.cardList.cards
        // Example: three cards with statuses 1, 0, 1 give 2, so hasMultipleCards is true.
        val actualCardsCount = cards.count { it.cardStatus == 1 }

        val cardInfo = CardInfoMapper.create(
            card = selectedCard,
            isFraud = isFraud,
            hasMultipleCards = actualCardsCount > 1,
            balanceVisible = state.cardTakeInSumBalance,
            lightWalletAmount = snapshot.info.lightWalletAmount,
            expiryDate = snapshot.info.expiryDate
        ).copy(banner = banner)
        // selectedCard was taken from this same list in buildUiFlow, so the index points into the
        // cards being shown.
        val selectedIndex = cards.indexOf(selectedCard)
        // Only an explicit true shows the balance; false or null hide it.
        val isBalanceVisible = snapshot.info.isIdentified == true

        _uiState.update { state ->
            state.copy(
                cardButton = cardButton,
                isActionEnabled = actionEnabled,
                cards = cardItems,
                selectedIndex = selectedIndex,
                selectedAccountId = selectedCard.accountId,
                cardInfo = cardInfo,
                isBalanceVisible = isBalanceVisible
            )
        }
    }

    /**
     * Opens the details dialog at once, with the number still null, and fills the number in when
     * the fetch returns.
     */
    private fun fetchCardBalance(card: CardItem) {
        viewModelScope.launch {
            val phoneNumber = settingsDataStore.observePhoneNumber().first()
            // Adds a leading plus sign to the stored phone number.
            setDialog(CardEvent.VisaDetail(phoneNumber = "+$phoneNumber", cardNumber = null))
            val response = cardsRepository.fetchCardById(card.accountId)
            _uiState.update { state ->
                val dialog = state.dialog
                // Patches the number only if the details dialog is still open; if it was closed or
                // replaced meanwhile, the fetched number is discarded.
                if (dialog is CardEvent.VisaDetail) {
                    state.copy(dialog = dialog.copy(cardNumber = response))
                } else {
                    state
                }
            }
        }
    }

    private fun showCardStatusDialog(card: CardItem) {
        // A missing balance is formatted as zero; only the freeze and nullify dialogs show the
        // text.
        val balance = card.balance ?: BigDecimal.ZERO
        val balanceText = AmountFormatter2.formatDecimal(balance)
        when (WalletStatusMapper.statusOf(card)) {
            WalletStatus.INACTIVE -> setDialog(CardEvent.WalletCloseInactive)
            WalletStatus.ZERO_BALANCE -> setDialog(CardEvent.WalletCloseZeroBalance)
            WalletStatus.FREEZE -> setDialog(CardEvent.WalletCloseFreeze(balanceText))
            WalletStatus.NULLIFY -> setDialog(CardEvent.WalletNullify(balanceText))
        }
    }

    fun onTopUpClicked() {
        launchSelectedCardAction { card ->
            sendEvent(CardsSettingWidgetClick(CardsSettingAction.ACTION_TOP_UP, card.buttonSet.type))

            // That one card type opens a fetched barcode instead of the top-up screen.
            when (card.buttonSet) {
                CardType.ATTO -> loadQrCode(card.accountId)
                else -> emitNavigation(NavigationAction2.OpenTopUp(card.accountId))
            }
        }
    }

    fun onP2PClicked() {
        launchSelectedCardAction { card ->
            sendEvent(CardsSettingWidgetClick(CardsSettingAction.ACTION_P2P, card.buttonSet.type))

            // For that card type this opens the top-up screen; other types open the transfer
            // history.
            when (card.buttonSet) {
                CardType.ATTO -> emitNavigation(NavigationAction2.OpenTopUp(card.accountId))
                else -> emitNavigation(NavigationAction2.OpenTransferHistory(card.accountId))
            }
        }
    }


    fun onCopyNumberClicked() {
        // Works only while the details dialog shows a loaded number; before the fetch returns, or
        // with another dialog, nothing is copied.
        val cardNumber = _uiState.value.dialog.let { dialog ->
            (dialog as? CardEvent.VisaDetail)?.cardNumber
        } ?: return
        emitNavigation(NavigationAction2.CopyCardNumber(cardNumber))
    }

    fun onCardDeleteConfirmed() {
        // Runs under launchCardAction, so the dialog closes after success or, via the error path,
        // after a failure.
        launchCardAction { card ->
            cardsRepository.fetchHistoryPage(card.accountId)
            clearDialog()
        }
    }

    fun onCardRemoveClicked() {
        launchCardAction { card ->
            cardsRepository.fetchTransactionById(card.accountId)
            cardsRepository.fetchCurrencyRates()
            clearDialog()
        }
    }

    /**
     * A false result from checkWalletStatus leaves the current dialog open; a true one picks the
     * follow-up dialog by the card's wallet status.
     */
    fun onCardStatusChecked() {
        launchCardAction { card ->
            val closed = walletRepository.checkWalletStatus(card.accountId)
            if (!closed) return@launchCardAction

            when (WalletStatusMapper.statusOf(card)) {
                WalletStatus.INACTIVE, WalletStatus.ZERO_BALANCE -> setDialog(CardEvent.WalletClosedZeroBalance)
                WalletStatus.FREEZE -> setDialog(CardEvent.WalletClosedFreeze)
                WalletStatus.NULLIFY -> clearDialog()
            }
        }
    }

    fun onClickWalletClicked() {
        // The configured locale key becomes a path segment of the opened page.
        val locale = localeConfiguration.config.key
        emitNavigation(NavigationAction2.OpenLink("https://www.payments.example/${locale}/koshelek"))
    }

    /**
     * Copies the number of the given account rather than the selected card, without showing a busy
     * state.
     */
    fun onAccountNumberCopied(accountId: Long) {
        viewModelScope.launch {
            val cardNumber = cardsRepository.fetchCardById(accountId)
            emitNavigation(NavigationAction2.CopyCardNumber(cardNumber))
        }
    }

    fun onCardDefaultToggled() {
        launchCardAction { card ->
            if (card.defaultCard) {
                clearDialog()
                return@launchCardAction
            }

            val success = cardsRepository.cancelTransaction(card.accountId)
            // On failure a message is shown, the dialog stays open, and the refetch below is
            // skipped.
            if (!success) {
                systemInteractor.showMessage(null)
                return@launchCardAction
            }

            cardsRepository.fetchCurrencyRates()
            clearDialog()
        }
    }

    fun onCardVisibilityChanged() {
        launchCardAction { card ->
            val success = cardsRepository.fetchMerchant(card.accountId)
            if (!success) {
                clearDialog()
                systemInteractor.showMessage(null)
                return@launchCardAction
            }

            // Contactless unlinking happens only for a UZCARD card whose hash equals the hash
            // stored in settings for the linked card.
            if (card.cardType == CardTypes.UZCARD && card.hashExternalId != null) {
                val hashExternalId = settingsDataStore.observeLinkedCardHash().first()
                if (card.hashExternalId == hashExternalId) {
                    contactlessPayment.unlinkCard(card)
                }
            }

            cardsRepository.fetchCurrencyRates()
            // Replaces the dialog with the removal confirmation instead of closing it.
            setDialog(CardEvent.CardRemoved)
        }
    }

    fun onCardMenuClicked() {
        launchSelectedCardAction { card ->
            sendEvent(CardsSettingButtonClick(CardsSettingAction.ACTION_DELETE, card.buttonSet.type))

            // Wallet cards get a status-specific close dialog; every other type gets the plain
            // delete confirmation.
            when (card.buttonSet) {
                CardType.CLICK_WALLET -> showCardStatusDialog(card)
                else -> setDialog(CardEvent.DeleteCard)
            }
        }
    }

    /**
     * While a card action is running, close requests are ignored, so its dialog stays until
     * launchCardAction resets isBusy.
     */
    fun onScreenClosed() {
        if (_uiState.value.isBusy) return
        clearDialog()
    }

    fun onProfileClicked() {
        emitNavigation(NavigationAction2.OpenLink("https://my.payments.example/app/profile"))
    }

    /**
     * Runs without the busy flag. Of the branches below, only UNLOCK_VISA falls through to the
     * refetch at the end; each other branch returns first.
     */
    fun onCardMenuItemClicked(type: CardOperationType) {
        launchSelectedCardAction { card ->
            when (type) {
                CardOperationType.MAIN_CARD -> {
                    sendEvent(
                        CardsSettingButtonClick(
                            CardsSettingAction.ACTION_MAIN_CARD, card.buttonSet.type
                        )
                    )
                    setDialog(CardEvent.ConfirmDefaultCard)
                    return@launchSelectedCardAction
                }

                CardOperationType.OVERALL_BALANCE -> return@launchSelectedCardAction
                CardOperationType.CHANGE_NAME -> {
                    sendEvent(
                        CardsSettingButtonClick(
                            CardsSettingAction.ACTION_CHANGE_NAME, card.buttonSet.type
                        )
                    )
                    setDialog(
                        CardEvent.ChangeCardName(
                            cardName = card.cardName,
                            fromClick = card.buttonSet == CardType.CLICK_WALLET
                        )
                    )
                    return@launchSelectedCardAction
                }

                CardOperationType.UNLOCK_VISA -> cardsRepository.fetchReceipt(card.accountId)

                CardOperationType.ACTIVATE_WALLET -> {
                    emitNavigation(NavigationAction2.OpenWalletActivate(card.accountId))
                    return@launchSelectedCardAction
                }

                CardOperationType.LOCK_VISA -> {
                    setDialog(CardEvent.VisaLock)
                    return@launchSelectedCardAction
                }

                CardOperationType.VISA_INFO -> {
                    fetchCardBalance(card)
                    return@launchSelectedCardAction
                }

                CardOperationType.WALLET_TARIFFS -> {
                    emitNavigation(NavigationAction2.OpenWalletRates)
                    return@launchSelectedCardAction
                }
            }

            // Refreshes the card data after the unlock request completes.
            cardsRepository.fetchCurrencyRates()
        }
    }

    fun onCardTransferClicked() {
        // Uses the resolved selection; with none, nothing happens and the dialog stays open.
        val selectedAccountId = _uiState.value.selectedAccountId ?: return
        clearDialog()
        emitNavigation(NavigationAction2.OpenDonate(selectedAccountId))
    }

    fun onCardHistoryClicked() {
        // Same guard as the transfer action, but opens the pay screen for the account.
        val selectedAccountId = _uiState.value.selectedAccountId ?: return
        clearDialog()
        emitNavigation(NavigationAction2.OpenPay(selectedAccountId))
    }

    fun onCardPaymentClicked() {
        // No selection is needed, so this navigates even when the list is empty.
        clearDialog()
        emitNavigation(NavigationAction2.OpenTransferToCard)
    }

    fun onBalanceVisibilityChanged(visible: Boolean) {
        launchSelectedCardAction { card ->
            sendEvent(
                CardsSettingButtonClick(
                    CardsSettingAction.ACTION_BALANCE,
                    card.buttonSet.type,
                    visible
                )
            )

            // A true value calls awaitTimer and a false one calls extendTimer; the result reaches
            // the screen through the scheduleTimer flow used in buildUiFlow.
            if (visible) cardDataStore.awaitTimer(card.accountId)
            else cardDataStore.extendTimer(card.accountId)
        }
    }

    fun onPageSelected(page: Int) {
        // The page index maps into the mapped cards list; an index outside it is ignored.
        val card = _uiState.value.cards.getOrNull(page) ?: return
        // Changes only the requested selection; buildUiFlow and applySelectionState then resolve
        // it and update the state.
        selectedAccountId.value = card.accountId
    }

    fun onCardPayClicked() {
        launchSelectedCardAction { card ->
            sendEvent(CardsSettingWidgetClick(CardsSettingAction.ACTION_PAY, card.buttonSet.type))
            emitNavigation(NavigationAction2.OpenPay(card.accountId))
        }
    }

    fun onCardTopUpClicked() {
        launchSelectedCardAction { card ->
            sendEvent(CardsSettingQrClick(card.buttonSet.type))
            emitNavigation(NavigationAction2.OpenQr(card.accountId))
        }
    }

    fun onCardReportClicked() {
        launchSelectedCardAction { card ->
            sendEvent(
                CardsSettingButtonClick(
                    CardsSettingAction.ACTION_REPORT, card.buttonSet.type
                )
            )
            emitNavigation(NavigationAction2.OpenReports(card.accountId))
        }
    }

    fun onRefreshClicked() {
        // The count is raised before the refetch, so the next combined emission can log a card
        // view.
        refreshCount.update { it + 1 }
        startCardsCollection()
    }

    fun onBannerClicked() {
        // Reads the banner kept in cardInfo, so with no selected card there is no banner to open.
        val cardInfo = _uiState.value.cardInfo?.banner ?: return
        sendEvent(MainScreenEvent.MiniAdsWidgetEvent(cardInfo.analyticsVariable))
        // Logs the click variable, which is separate from the view variable sent in
        // buildBannerFlow.
        emitNavigation(NavigationAction2.OpenLink(cardInfo.url))
    }

    fun onAddCardClicked() {
        clearDialog()
        emitNavigation(NavigationAction2.OpenAddNewCard)
    }

    fun onAddAccountClicked() {
        clearDialog()
        emitNavigation(NavigationAction2.Back)
    }

    fun onCardSelectedWithNumber(cardName: String) {
        // The dialog closes right away; the rename and refetch then run in the background without
        // the busy flag.
        clearDialog()
        launchSelectedCardAction { card ->
            cardsRepository.renameCard(card.accountId, cardName)
            cardsRepository.fetchCurrencyRates()
        }
    }

    fun onCardLinkClicked() {
        viewModelScope.launch {
            val card = getSelectedCard() ?: return@launch

            // isRefreshing marks the fetch, and the finally resets it after success or after an
            // exception.
            _uiState.update { it.copy(isRefreshing = true) }

            try {
                val cardNumber = cardsRepository.fetchCardById(card.accountId)
                // The expiry date and holder come from the cached card; only the number is
                // fetched.
                emitNavigation(
                    NavigationAction2.OpenConfirmCard(
                        cardNumber = cardNumber,
                        expiryDate = card.cardExpireDate,
                        cardHolder = card.cardHolder
                    )
                )
            } finally {
                _uiState.update { it.copy(isRefreshing = false) }
            }
        }
    }

    fun onCardDetailsClicked() {
        // Sends navigation only; no state changes.
        emitNavigation(NavigationAction2.GoHome)
    }

    fun onCardSettingsClicked() {
        emitNavigation(NavigationAction2.OpenIdentification)
    }

    fun onTransactionsClicked() {
        emitNavigation(NavigationAction2.ShowFraudDialog)
    }

    companion object
}
