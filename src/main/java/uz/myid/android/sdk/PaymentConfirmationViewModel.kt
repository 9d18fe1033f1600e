/*
 * Drives a payment confirmation screen. It reads navigation arguments from the saved state, keeps
 * one mutable UI state, and emits one-off UI events through a buffered channel. When payment
 * arguments are present, init starts a card observer, a commission collector and several loaders,
 * and all of them write into the same state. Otherwise the state is only marked loading. Card
 * emissions set the selected account, and the commission stream re-subscribes whenever that
 * account changes. User actions either update the state or send a navigation event chosen from the
 * route's origin.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.pref.datastore.BannerDataStore
import uz.click.evo.data.local.pref.datastore.UserDetailDataStore
import uz.click.evo.data.repository.FavouritesRepository
import uz.click.evo.data.repository.PaymentRepository

import android.content.Context
import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.screens.payment.confirmation.PaymentConfirmationFrom
import uz.click.evo.screens.payment.confirmation.PaymentConfirmationRoute

class PaymentConfirmationViewModel(
    private val cardsRepository: CardsRepository,
    private val paymentRepository: PaymentRepository,
    private val serviceRepository: ServiceRepository,
    private val userDetailDataStore: UserDetailDataStore,
    private val settingsDataStore: SettingsDataStore,
    private val bannerDataStore: BannerDataStore,
    private val bnplRepository: BnplRepository,
    private val bnplService: BnplService,
    private val featureFlagsChecker: DomainFeatureFlags,
    private val remoteConfig: IRemoteConfig,
    private val confirmInteractor: ConfirmInteractor,
    private val favouritesRepository: FavouritesRepository,
    private val merchantServiceRepository: MerchantServicesRepository,
    private val premiumRepository: PremiumRepository,
    private val myHomeRepository: MyHomeRepository,
    private val appEventAnalytics: AppEventAnalytics,
    private val executePayment: ExecutePaymentUseCase,
    private val orderCardImageEncoder: OrderCardImageEncoder,
    private val argsHolder: ArgsHolder,
    private val inAppNotificationInterceptor: InAppNotificationInterceptor,
    private val systemInteractor: SystemInteractor,
    private val analyticsManager: AnalyticsManager,
    private val dispatchers: DispatcherProvider,
    savedStateHandle: SavedStateHandle,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {

    /**
     * All writers go through update with copy, which retries atomically, so coroutines running at
     * the same time do not overwrite each other's fields.
     */
    private val state =
        MutableStateFlow(PaymentConfirmationUiState())
    /**
     * The route is decoded once from the saved state and then read by the loaders, the BNPL check
     * and the dialog-close routing.
     */
    private val route = savedStateHandle.toRoute<PaymentConfirmationRoute>()
    /**
     * Events sent before anyone collects are held in the buffer instead of suspending the sender.
     */
    private val eventChannel = Channel<UiEvent>(Channel.BUFFERED)
    /**
     * Carries every UiEvent sent on the channel, not only errors; receiveAsFlow hands each event
     * to just one collector.
     */
    val errorMapper = eventChannel.receiveAsFlow()

    // ── state ────────────────────────────────────────────────────

    private val payArgs: PaymentRequest? = extractPayArgs(savedStateHandle)

    private var job: Job? = null
    private var cashbackEligible = false
    /**
     * Built once from the arguments and sorted by descending order, so orders 1, 3, 2 come out as
     * 3, 2, 1; it is empty when payArgs or its cashback list is null.
     */
    private val cashbackList: List<CashbackInfo> =
        payArgs?.listCashBacks?.sortedByDescending { it.getOrder() }?.toCardList() ?: emptyList()
    private var actionItems: List<CashbackInfo> = emptyList()

    private var amount: Long? = null
    private var isPaymentInProgress = false
    private var pendingAmount: Long? = null
    private var autopaymentUrl: String? = null

    // ── init ─────────────────────────────────────────────────────

    init {
        // Without payment arguments no loader starts, so the screen stays in its loading state.
        if (payArgs != null) {
            sendEvent(AnalyticsEvent.ServiceOpened(route.serviceId.toInt()))
            // State is filled from the arguments first, so the observers and loaders started next
            // work on top of it.
            updatePayArgsState()
            observeCards()
            loadUserInfo()
            collectPayments()
            loadPaymentInfo()
            loadBanners()
            loadBnplOffer()
            getCachbackInfo()
        } else {
            state.update { it.copy(loading = true) }
        }
    }

    private fun updatePayArgsState() {
        val pa = payArgs ?: return
        state.update {
            it.copy(
                title = route.title ?: route.serviceName,
                cashbackInfo = cashbackList.toImmutableList(),
                amount = pa.amount,
                accountId = route.accountId,
                cardTypes = route.cardTypes.toImmutableList(),
                isCardButtonVisible = route.useMainCardForPay,
                isAutopaymentEnabled = isAutopaymentEnabledByDefault(),
                isPremium = isPremiumUser(),
                canAddToFavourites = isFavouriteAvailable(),
                bnplBanner = bnplBanner(),
                isBnplAvailable = isBnplAvailable(),
            )
        }
    }

    private fun observeCards() {
        // Each emission replaces the whole card list and recomputes the selection.
        cardsRepository.cardsFlow()
            .onEach { result ->
                val cards = result.cards
                // The selected account is reset on every emission. With cards A (default,
                // inactive) and B (active), the result is null and nothing stays selected.
                state.update { current ->
                    current.copy(
                        cards = cards.map { it.toCardItem() }.toImmutableList(),
                        // the default card is preselected only while it is active
                        selectedAccountId = cards.firstOrNull { it.defaultCard && it.isActive }?.accountId,
                        isCardsLoading = false,
                    )
                }
                // Runs after the state already holds the new list.
                updateCards(cards)
            }
            .launchIn(scope)
    }

    private fun loadUserInfo() {
        // Launched in the view model scope without waiting, so init continues straight away.
        scope.launch { cardsRepository.loadCards() }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun collectPayments() {
        // The paid flag is checked only once, when collection starts.
        if (state.value.isPaid) {
            return
        }
        // distinctUntilChanged skips card emissions that keep the same account. flatMapLatest
        // cancels the previous commission subscription when the account switches, and flowOn moves
        // the upstream work to the IO dispatcher.
        state
            .map { it.selectedAccountId }
            .distinctUntilChanged()
            .flatMapLatest { accountId -> paymentRepository.observeCommission(accountId) }
            .flowOn(dispatchers.io)
            .launchIn(scope)
    }

    private fun loadFiscalReceipt(ofdBarcodeData: String) {
        // The flag is cleared in invokeOnCompletion, so it resets on success, failure or
        // cancellation alike.
        setLoading(LoadingType.FISCAL, true)
        scope.launch {
            val receipt = paymentRepository.getFiscalReceipt(ofdBarcodeData)
            eventChannel.send(UiEvent.OpenFiscalReceipt(receipt))
        }.invokeOnCompletion { setLoading(LoadingType.FISCAL, false) }
    }

    /**
     * A BNPL payment counts as a card payment only when it is funded from a card.
     */
    private fun PaymentMode.isCardPayment(): Boolean =
        this is PaymentMode.Card || this is PaymentMode.Bnpl && isFromCard

    /**
     * Turning autopayment off is always allowed. Turning it on with no selected card opens the
     * card dialog and leaves the flag false.
     */
    fun onAutopaymentToggle() {
        val enabled = state.value.isAutopaymentEnabled
        val newValue = !enabled
        // enabling needs a selected card, otherwise a dialog asks for one
        if (!enabled && state.value.selectedCard == null) {
            state.update { it.copy(dialog = PaymentConfirmationDialog.SelectCard) }
        } else {
            state.update { it.copy(autopaymentHintVisible = false, isAutopaymentEnabled = newValue) }
        }
    }

    /**
     * Invoice payments are checked by invoice id. Other origins pass the payment params, order id
     * and transaction id, with the INDOOR source for indoor flows and GENERAL for everything else.
     */
    private suspend fun checkBnplAvailability(partner: String) =
        if (route.from == PaymentConfirmationFrom.INVOICE) {
            bnplRepository.checkAvailability(
                serviceId = route.serviceId.toInt(),
                invoiceId = route.invoiceId,
                source = BnplSource.INVOICE,
                partner = partner,
            )
        } else {
            bnplRepository.checkAvailability(
                serviceId = route.serviceId.toInt(),
                params = payArgs?.params,
                orderId = payArgs?.orderId,
                transactionId = payArgs?.transactionId,
                source = if (route.from == PaymentConfirmationFrom.INDOOR) BnplSource.INDOOR else BnplSource.GENERAL,
                partner = partner,
            )
        }

    fun openAutopayment() {
        // The URL may still be null here and is forwarded as is.
        scope.launch { eventChannel.send(UiEvent.OpenAutopayment(autopaymentUrl)) }
    }

    /**
     * Order of precedence: MY_HOME always returns home, whatever the status; INDOOR returns a
     * result only on success; every other case goes to the return URL if there is one, or else
     * closes.
     */
    fun onResultDialogClosed(result: PaymentConfirmationDialog.Result) {
        scope.launch {
            if (route.from == PaymentConfirmationFrom.MY_HOME) {
                eventChannel.send(UiEvent.OpenMyHome(route.myHomeId))
            } else if (route.from == PaymentConfirmationFrom.INDOOR && result.status == PaymentStatus.SUCCESS) {
                eventChannel.send(UiEvent.ReturnToIndoor(buildIndoorResult()))
            } else {
                val returnUrl = route.returnUrl
                if (!returnUrl.isNullOrEmpty()) {
                    eventChannel.send(
                        UiEvent.OpenReturnUrl(
                            returnUrl,
                            result.resultCode ?: result.status.toResultCode(),
                            result.paymentId,
                        )
                    )
                } else {
                    eventChannel.send(UiEvent.Close)
                }
            }
        }
    }

    /**
     * A new widget is built from the caller's context each time, and the view model keeps no
     * reference to it.
     */
    fun createBnplWidget(widgetContext: Context): View = bnplService.createWidget(widgetContext)

    companion object
}
