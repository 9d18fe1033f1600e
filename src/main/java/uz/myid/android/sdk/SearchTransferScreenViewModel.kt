/*
 * Drives the transfer search screen: launch flags read from SavedStateHandle choose the starting
 * mode (debt, request or history), and only history mode gets the fixed action filters and a live
 * clipboard and banner feed. User events come in through the public on… methods and leave either
 * as state updates or as ScreenAction navigation events. Results from NFC reads, card-number
 * searches and encrypted transfers all end in onPhoneInputChanged, so they feed the same input
 * path as typing. The NFC path needs a set order: resetUiState must first put NfcScan into the
 * dialog state, or applyRecipientSelection drops the result. searchJob is shared by card searches
 * so that a new query cancels the one still running.
 */
package uz.myid.android.sdk

import android.os.Bundle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.local.pref.datastore.UserDetailDataStore
import uz.click.evo.screens.transfer.history.core.TransferMode
import uz.click.evo.ui.transfer.message.TransferMessageActivity

/**
 * Passes the shared history dependencies to TransferHistoryViewModel and keeps the clipboard,
 * banner, card scanner, cards and NFC dependencies for its own flows.
 */
class SearchTransferScreenViewModel(
    systemInteractor: SystemInteractor,
    analyticsManager: AnalyticsTracker,
    appEventAnalytics: AppEventAnalytics,
    private val transferRepository: TransferHistoryRepository,
    transferContactMergeUseCase: PairCombiner,
    featureFlagsChecker: FeatureFlagsChecker,
    updateContactsUseCase: SuspendTask,
    userDetailDataStore: UserDetailDataStore,
    private val clipboardDataController: ClipboardDataController,
    private val bannersUseCase: BannersUseCase,
    private val cardScannerRepository: SuspendStringHandler,
    private val cardsRepository: ApiService5,
    private val nfcChecker: NfcSession,
    savedStateHandle: SavedStateHandle,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : TransferHistoryViewModel(
    systemInteractor = systemInteractor,
    analyticsManager = analyticsManager,
    appEventAnalytics = appEventAnalytics,
    transferRepository = transferRepository,
    transferContactMergeUseCase = transferContactMergeUseCase,
    featureFlagsChecker = featureFlagsChecker,
    updateContactsUseCase = updateContactsUseCase,
    userDetailDataStore = userDetailDataStore,
    heldRequestOtpVerification = heldRequestOtpVerification
) {

    /**
     * Only the latest card search is tracked; searchCardByNumber cancels it before starting the
     * next one.
     */
    private var searchJob: Job? = null

    /**
     * Launch arguments are read once at construction; a missing boolean key counts as false, and a
     * missing nullable key leaves its feature off in processStartArguments.
     */
    private val isMainScreen: Boolean = savedStateHandle["isMain"] ?: false
    private val fromDebt: Boolean = savedStateHandle["FROM_DEBT_NEW"] ?: false
    private val requestMoney: Boolean = savedStateHandle["REQUEST_MONEY"] ?: false
    private val openKeyboard: Boolean = savedStateHandle["OPEN_KEYBOARD"] ?: false
    private val encryptedTransferId: String? = savedStateHandle["ENCRYPTED"]
    private val route: String? = savedStateHandle["ROUTE"]
    private val routeData: Bundle? = savedStateHandle["ROUTE_DATA"]
    private val accountId: Long? = savedStateHandle["ACCOUNT_ID"]
    private val showErrorMessage: Boolean = savedStateHandle["ERROR_MESSAGE"] ?: false

    // Fixed list of history action filters shown in the UI.
    private val historyFilters = persistentListOf(
        PaymentAction.ToMyCards.INSTANCE,
        PaymentAction.RequestMoney.INSTANCE,
        PaymentAction.SendDebt.INSTANCE,
        PaymentAction.ClickBoom.INSTANCE
    )

    init {
        // fromDebt is checked before requestMoney, so DEBT wins when both flags are true; with
        // neither set the mode is HISTORY.
        val initialMode = when {
            fromDebt -> TransferMode.DEBT
            requestMoney -> TransferMode.REQUEST
            else -> TransferMode.HISTORY
        }
        state.update {
            it.copy(
                mode = initialMode,
                isFromMain = isMainScreen
            )
        }
        // Debt and request modes skip the filters and never start the clipboard and banner
        // collector.
        if (initialMode == TransferMode.HISTORY) {
            state.update {
                it.copy(actions = historyFilters)
            }
            observeCombinedState()
        }
        // Runs after the mode is in state, so start actions such as focus or chat opening see the
        // final mode.
        processStartArguments()
    }

    fun applyRecipientSelection(result: Pair<String, String>) {
        // The result is ignored unless resetUiState has already set the NfcScan dialog.
        if (state.value.dialog != TransferHistoryDialog.NfcScan) return
        viewModelScope.launch {
            onPhoneInputChanged(result.first)
            clearStatus()
            // An empty first value logs NfcCardRead(false), and any other value logs true.
            analytics.logEvent(TransferHistoryEvents.NfcCardRead(result.first.isNotEmpty()))
        }
    }

    /**
     * Setting NfcScan here is what lets applyRecipientSelection accept a result.
     */
    fun resetUiState() {
        state.update {
            it.copy(dialog = TransferHistoryDialog.NfcScan)
        }
    }

    fun processStartArguments() {
        if (openKeyboard) {
            emitAction(ScreenAction.RequestFocus)
        }
        encryptedTransferId?.let { transferId ->
           loadEncryptedTransfer(transferId)
        }

        // chat_id is read as a string and turned into a Long; only the first value of the message
        // flow is taken, and a null value opens no chat.
        if (route == TransferMessageActivity.ROUTE_NAME) {
            routeData?.getString("chat_id")?.let { chatId ->
                scope.launch {
                    transferRepository.observeMessages(chatId.toLong()).first()?.let { chat ->
                        openChat(chat)
                    }
                }
            }
        }

        // Raises the add-phone prompt through isAddPhoneRequired.
        if (showErrorMessage) {
            state.update { it.copy(isAddPhoneRequired = true) }
        }
    }

    /**
     * With NFC on, the scan dialog opens; with it off, the user is sent to NFC settings through
     * the launcher.
     */
    fun onNfcCheck() {
        if (nfcChecker.isNfcEnabled()) {
            resetUiState()
        } else emitActionWithLauncher(ScreenAction.OpenNfcSettings)
    }

    fun hasText(): Boolean {
        // True as soon as inputText has at least one character.
        return state.value.inputText.length > 0
    }

    fun observeCombinedState() {
        val clipboardData = clipboardDataController.observeClipboard()
        val cards = bannersUseCase()

        // The card banner is only passed on while the clipboard holds a value.
        combine(clipboardData, cards) { clipboard, cards ->
            clipboard to
                    if (clipboard is ClipboardState.Available) cards
                    else BannerSource.Empty
        }.onEach { (clipboard, card) ->
            state.update {
                it.copy(
                    clipboardUiState = clipboard.toClipboardItem(),
                    walletUiState = toWalletState(card)
                )
            }
        }.launchIn(scope)
    }

    fun onActionTypeSelected(type: PaymentAction) {
        // Each action logs to both eventAnalytics and analytics before it acts; ClickBoom alone
        // goes through a card-count check and does not navigate directly.
        when (type) {
            is PaymentAction.ClickBoom -> {
                eventAnalytics.track(TransferActionEvent.ClickBoom)
                analytics.logEvent(TransferHistoryEvents.ClickBoomSelected)
                checkCardAvailability()
            }

            is PaymentAction.RequestMoney -> {
                eventAnalytics.track(TransferActionEvent.RequestMoney)
                analytics.logEvent(TransferHistoryEvents.RequestMoneySelected)
                emitAction(ScreenAction.OpenRequestMoney)
            }

            is PaymentAction.SendDebt -> {
                eventAnalytics.track(TransferActionEvent.SendDebt)
                analytics.logEvent(TransferHistoryEvents.SendDebtSelected)
                emitAction(ScreenAction.OpenSendDebt)
            }

            is PaymentAction.ToMyCards -> {
                eventAnalytics.track(TransferActionEvent.ToMyCards)
                analytics.logEvent(TransferHistoryEvents.ToMyCardsSelected)
                // accountId comes from the launch arguments and may be null.
                emitAction(ScreenAction.OpenTransferBetween(accountId = accountId))
            }
        }
    }

    fun onAccountSelected(accountId: Long) {
        emitAction(ScreenAction.OpenActivateWallet(accountId))
    }

    fun onCreateWalletClick() {
        emitAction(ScreenAction.OpenCreateWallet)
    }

    fun onWalletBannerDismissClick() {
        // The banner stays hidden only until the combined flow emits again and overwrites
        // walletUiState.
        state.update { it.copy(walletUiState = WalletCreateState.Empty) }
    }

    fun onRefresh() {
        this.onRefreshRequested()
    }

    fun onScreenAction(action: SideEffect) {
        // Dismiss opens the card scanner, OpenStore opens the image picker and OpenLink runs the
        // NFC check; ShareApp only clears the status.
        when (action) {
            SideEffect.Dismiss -> {
                analytics.logEvent(TransferHistoryEvents.DismissClicked)
                analytics.logEvent(TransferHistoryEvents.DismissSelected)
                clearStatus()
                emitActionWithLauncher(ScreenAction.OpenCardScanner)
            }

            SideEffect.ShareApp -> {
                clearStatus()
            }

            SideEffect.OpenStore -> {
                analytics.logEvent(TransferHistoryEvents.OpenStoreClicked)
                analytics.logEvent(TransferHistoryEvents.OpenStoreSelected)
                clearStatus()
                emitAction(ScreenAction.OpenImagePicker)
            }

            SideEffect.OpenLink -> {
                analytics.logEvent(TransferHistoryEvents.OpenLinkClicked)
                analytics.logEvent(TransferHistoryEvents.OpenLinkSelected)
                onNfcCheck()
            }
        }
    }

    fun checkCardAvailability() {
        // A count above zero opens ClickBoom; zero or less shows the Info dialog.
        scope.launch {
            val cardsCount = cardsRepository.getCardsCount()
            if (cardsCount > 0) emitAction(ScreenAction.OpenClickBoom)
            else state.update {
                it.copy(dialog = TransferHistoryDialog.Info)
            }
        }
    }

    fun resetIfNfcEnabled() {
        // Unlike onNfcCheck, this does nothing when NFC is off.
        if (nfcChecker.isNfcEnabled()) {
            resetUiState()
        }
    }

    fun showCardsError() {
        analytics.logEvent(TransferHistoryEvents.CardsErrorShown)
        analytics.logEvent(TransferHistoryEvents.CardsErrorOpened)
        state.update {
            it.copy(dialog = TransferHistoryDialog.CardScanMethod)
        }
    }

    fun refreshRecentTransfers() {
        scope.launch {
            transferRepository.syncTransfers()
        }
    }

    fun refreshClipboardText() {
        // A visible clipboard value is copied into the search field with the cursor at its end,
        // e.g. "8600" gives TextRange(4); the clipboard is cleared whether or not a value was
        // copied.
        state.value.clipboardUiState.let { clipboard ->
            if (clipboard is VisibilityState.Visible) {
                val text = clipboard.originalValue
                state.update {
                    it.copy(
                        inputSearch = TextFieldValue(
                            text = text,
                            selection = TextRange(text.length)
                        )
                    )
                }
            }
        }
        clearClipboard()
    }

    fun clearClipboard() {
        clipboardDataController.clear()
    }

    // ── Card scanner flow ─────────────────────────────────────────────────────

    fun onScanCard2() {
        emitAction(ScreenAction.OpenImagePicker)
    }

    fun searchCardByNumber(query: String) {
        searchJob?.cancel()
        searchJob = scope.launch {
            // Success sends the found value into the phone input path, and Failure shows a
            // ScanError dialog state with the returned value; both log CardScanResult with the
            // outcome.
            when (val result = cardScannerRepository.handle(query) as CardSearchResult) {
                is CardSearchResult.Success -> {
                    analytics.logEvent(TransferHistoryEvents.CardScanResult(true))
                    onPhoneInputChanged(result.value)
                }

                is CardSearchResult.Failure -> {
                    analytics.logEvent(TransferHistoryEvents.CardScanResult(false))
                    state.update {
                        it.copy(dialogState = TransferLoadState.ScanError(result.value))
                    }
                }
            }
        }
    }

    /**
     * The findChat result goes straight to onPhoneInputChanged, and any exception from the lookup
     * goes to handleError instead of failing the coroutine.
     */
    private fun loadEncryptedTransfer(encryptedId: String) {
        scope.launch {
            try {
                val transfer = transferRepository
                    .findChat(encryptedId)

                onPhoneInputChanged(transfer)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    companion object
}
