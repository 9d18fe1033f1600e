/*
 * Drives a payment confirmation screen: one state flow holds the cards, the selected card, the
 * progress flags and a dialog that is hidden, a card picker or a payment result, and navigation
 * requests go through a buffered channel that the screen collects. On creation it fills the title
 * and amount from the route and the stored request, then starts following the card cache. pay
 * turns the route's source into a PaymentType through resolvePaymentRequest and sends it through
 * the matching repository or service. It then maps the response into a Result dialog whose buttons
 * come from buildResultActions. handlePaymentResult and onSuccessDismissed read that Result back
 * and return early once it is hidden, and onActionClicked takes its payment id from it.
 */
package uz.myid.android.sdk

import uz.click.evo.data.repository.InvoiceRepository
import uz.click.evo.data.repository.PaymentRepository
import uz.click.evo.data.remote.servicies.CardApplicationService

import androidx.lifecycle.viewModelScope

import java.math.BigDecimal
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.rx2.await
import uz.click.evo.data.remote.response.payment.PaymentResponse
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.remote.adapter.ServiceType
import uz.click.evo.screens.payment.confirmation.PaymentConfirmationFrom
import uz.click.evo.screens.payment.confirmation.PaymentConfirmationRoute

internal class PaymentConfirmationViewModel(
    private val paymentRepository: PaymentRepository,
    private val cardsRepository: ApiService5,
    private val remoteDataSource: RemoteDataSource,
    private val passportImageEncoder: PassportImageEncoder,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val remoteConfig: RemoteConfigClient,
    private val route: PaymentConfirmationRoute,
    private val payArgs: PaymentRequest2?,
    private val homeRepository: HomeDao2,
    private val invoiceRepository: InvoiceRepository,
) : BaseViewModel() {

    /**
     * The single state holder; every change goes through update, so writes from the card observer,
     * pay and the button handlers don't drop each other's fields.
     */
    val state: MutableStateFlow<PaymentConfirmationUiState> = MutableStateFlow(PaymentConfirmationUiState())
    private var amount: Long? = null
    /**
     * Set from the last standard, invoice or card-order response and handed to the auto-pay mini
     * app when AUTO_PAY is clicked; My Home payments don't set it, and it is null before any
     * payment.
     */
    private var autopaymentUrl: String? = null

    private lateinit var actionItems: List<OperationButtonItem>


    /**
     * Only hides the dialog; the Result it held is gone, so handlePaymentResult and
     * onSuccessDismissed then return early.
     */
    fun resetActionState() {
        state.update { state ->
            state.copy(dialog = CardPickerState.Hidden)
        }
    }

    // Offer page of the first BNPL plan, or the fallback when the plan has no usable forward URL.
    fun buildOfferUrl(checkout: BnplDto, fallbackOfferUrl: String): String {
        // Only the first plan is read; no plans or a null forward URL give null here and lead to
        // the fallback.
        val forwardUrl = checkout.jitFormatBnplPlans.bnplPlans.firstOrNull()?.forwardUrl
        // Only an exact trailing "/confirm" is cut: "p/q/confirm" becomes "p/q", then
        // "p/q/offer/app" below; a blank result also falls back.
        val baseUrl = forwardUrl?.removeSuffix("/confirm")
        return WebViewUrlBuilder.buildWebViewUrl(
            if (!baseUrl.isNullOrBlank()) "$baseUrl/offer/app" else fallbackOfferUrl,
        )
    }

    /**
     * Maps the route's source to the request pay sends, returning null when an id that source
     * needs is missing or the card order's images can't be encoded, in which case pay does
     * nothing.
     */
    fun resolvePaymentRequest(payArgs: PaymentRequest2): PaymentType? = when (route.from) {
        PaymentConfirmationFrom.INVOICE -> {
            val invoiceSchemeId = route.invoiceId ?: return null
            PaymentType.Invoice(invoiceId = invoiceSchemeId)
        }

        PaymentConfirmationFrom.INDOOR,
        PaymentConfirmationFrom.MERCHANT,
        PaymentConfirmationFrom.PAYMENT_CONFIRM,
        PaymentConfirmationFrom.PAYMENT_CONFIRM_DEEPLINK,
            -> {
            // A chosen friend contact takes precedence over the standard and card-order payments
            // for these four sources.
            val friendPhone = state.value.friendHelpContact?.phoneNumber
            if (friendPhone != null) {
                PaymentType.FriendHelp(
                    phoneNumber = friendPhone,
                    serviceId = route.serviceId.toInt(),
                    parameters = payArgs.formParams,
                    data = payArgs.extras,
                )
            } else {
                val orderCardRequest = payArgs.addCardRequest
                // A card order is made only when the route marks it and the stored request carries
                // the card form; with the flag set but no form it is still a standard payment.
                if (!route.isOrderCardPayment || orderCardRequest == null) {
                    PaymentType.Standard(
                        serviceId = route.serviceId.toInt(),
                        parameters = payArgs.formParams,
                        data = payArgs.extras,
                        isAirways = route.isAirwaysPayment,
                        extra = payArgs.extraParams,
                        isIndoor = route.from == PaymentConfirmationFrom.INDOOR,
                    )
                } else {
                    // A null from the encoder ends with no request at all instead of a standard
                    // payment.
                    val encodedPayload = passportImageEncoder.encodeImages(orderCardRequest)
                        ?: return null
                    PaymentType.OrderCard(request = encodedPayload)
                }
            }
        }

        PaymentConfirmationFrom.AUTO_PAYMENT -> {
            // Without an auto-pay type on the route there is no request; useMainCard is read from
            // the state when pay calls this.
            val autoPayType = route.autoPayType ?: return null
            PaymentType.AutoPayment(
                autoPayTypeValue = autoPayType,
                autoPayId = route.autoPayId,
                serviceId = route.serviceId,
                useMainCard = state.value.useMainCard,
                parameters = payArgs.formParams,
                data = payArgs.extras,
            )
        }

        PaymentConfirmationFrom.YANDEX_SUBSCRIPTION -> {
            val subscriptionRoute = route.routeToSubscribe ?: return null
            // Only the exact method string "subscription.card.change" sets isCardChange; any other
            // method sets it false.
            PaymentType.YandexSubscription(
                method = subscriptionRoute,
                useMainCard = state.value.useMainCard,
                isCardChange = subscriptionRoute == "subscription.card.change",
                parameters = payArgs.formParams,
                data = payArgs.extras,
            )
        }

        PaymentConfirmationFrom.MY_HOME -> {
            val myHomeId = route.myHomeId ?: return null
            // Both ids are needed, and missing either yields null. For the amount, "150.00"
            // becomes 150.00, while "abc" makes toBigDecimal throw and runCatching turns that into
            // the state amount.
            val myHomeAccountId = route.myHomeAccountId ?: return null
            // An unparsable route amount falls back to the amount in the UI state.
            val autopayDeadline = route.myHomePaymentAmount
                ?.let { runCatching { it.toBigDecimal() }.getOrNull() ?: state.value.amount }
                ?: state.value.amount
            PaymentType.MyHome(
                homeId = myHomeId,
                paymentAccountId = myHomeAccountId,
                amount = autopayDeadline,
            )
        }
    }

    /**
     * Closing the result: My Home and every non-error result navigate on through the private
     * handlePaymentResult, a merchant error with a known service name returns to the services list
     * with the stored extra services, and any other error only clears the progress flag so the
     * user stays on the confirmation.
     */
    fun handlePaymentResult() {
        val paymentResult = state.value.dialog as? CardPickerState.Result ?: return
        // The dialog is hidden before branching, so a repeated call finds no Result and returns.
        clearPaymentState2()
        if (route.from == PaymentConfirmationFrom.MY_HOME || paymentResult.status != ResultStatus.ERROR) {
            handlePaymentResult(paymentResult)
        } else {
            val hasServiceName = paymentResult.serviceName != null
            if (route.from == PaymentConfirmationFrom.MERCHANT && hasServiceName) {
                viewModelScope.launch {
                    channel.send(NavigationAction3.BackToServices(payArgs?.additionalServices))
                }
            } else {
                clearLoading()
            }
        }
    }

    /**
     * Builds the result buttons in display order. Example: a SUCCESS from MERCHANT with payment id
     * 5, no fiscal barcode, not airways, a non-premium service and only favoritePermission gives
     * PAYMENT_DETAILS, SAVE (FAVORITE inside), REPEAT, SUPPORT, with OPEN_WALLET before SUPPORT
     * when the BNPL check holds. Statuses other than the three handled give an empty list.
     */
    fun buildResultActions(
        status: ResultStatus,
        paymentId: Long?,
        hasOfdBarcode: Boolean,
        serviceType: ServiceType?,
    ) =
        buildList {
            val isPaymentConfirm =
                route.from == PaymentConfirmationFrom.PAYMENT_CONFIRM ||
                        route.from == PaymentConfirmationFrom.MERCHANT ||
                        route.from == PaymentConfirmationFrom.PAYMENT_CONFIRM_DEEPLINK
            // On success, INDOOR and INVOICE results get neither the save, the repeat nor the
            // support button.
            val showDetailsActions = route.from != PaymentConfirmationFrom.INDOOR &&
                    route.from != PaymentConfirmationFrom.INVOICE
            when (status) {
                ResultStatus.SUCCESS -> {
                    if (hasOfdBarcode) {
                        add(OperationButtonItem(ActionType.FISCAL))
                    }
                    // Without a payment id there are no details to open, so the reports list is
                    // offered instead.
                    if (paymentId != null) {
                        add(OperationButtonItem(ActionType.PAYMENT_DETAILS))
                    } else {
                        add(OperationButtonItem(ActionType.REPORT))
                    }
                    if (showDetailsActions) {
                        buildSaveItem()?.let { add(it) }
                        // My Home results pass a null service type, which clears the premium
                        // check, but My Home is not a payment-confirm source, so REPEAT is still
                        // not added there.
                        if (isPaymentConfirm && !route.isAirwaysPayment && serviceType != ServiceType.PREMIUM) {
                            add(OperationButtonItem(ActionType.REPEAT))
                        }
                    }
                    if (hasJitDiscount()) {
                        add(OperationButtonItem(ActionType.OPEN_WALLET))
                    }
                    if (showDetailsActions) {
                        add(OperationButtonItem(ActionType.SUPPORT))
                    }
                }

                // Example: an ERROR from INVOICE gets only REPORT, and one from MERCHANT gets
                // REPORT, SUPPORT and REPEAT.
                ResultStatus.ERROR -> {
                    add(OperationButtonItem(ActionType.REPORT))
                    if (route.from != PaymentConfirmationFrom.INVOICE) {
                        add(OperationButtonItem(ActionType.SUPPORT))
                    }
                    if (route.from == PaymentConfirmationFrom.MERCHANT) {
                        add(OperationButtonItem(ActionType.REPEAT))
                    }
                }

                ResultStatus.PENDING -> {
                    if (route.from != PaymentConfirmationFrom.INVOICE) {
                        add(OperationButtonItem(ActionType.SUPPORT))
                    }
                    // CHECK_PAYMENT is built only for PENDING; checkPayment rebuilds the list once
                    // the status settles, which drops it.
                    add(OperationButtonItem(ActionType.CHECK_PAYMENT))
                }

                else -> {}
            }
        }

    /**
     * Analytics go out only for a successful result. The payment id comes from the current Result,
     * so the id-based buttons return without effect once the dialog is hidden.
     */
    fun onActionClicked(item: OperationButtonItem) {
        val paymentState = state.value.dialog as? CardPickerState.Result
        val paymentId = paymentState?.paymentId
        if (paymentState?.status == ResultStatus.SUCCESS) {
            onActionButtonClicked(item)
        }
        when (item.buttonType) {
            ActionType.FAVORITE -> {
                // Needs the stored request; the record update runs in the background with its keys
                // turned into strings, any failure is swallowed by runCatching, and the navigation
                // to main does not wait for it.
                val args = payArgs ?: return
                viewModelScope.launch {
                    kotlin.runCatching {
                        remoteDataSource.updateRecord(
                            recordId = route.serviceId,
                            params = HashMap(args.formParams.entries.associate { it.key.toString() to it.value }),
                        )
                    }
                }
                performAction(NavigationAction3.NavigateToMain)
            }

            ActionType.REPEAT -> {
                performAction(NavigationAction3.RepeatPayment(payArgs?.additionalServices))
            }

            ActionType.HISTORY_SERVICE,
            ActionType.REPORT,
                -> {
                performAction(NavigationAction3.NavigateToReports)
            }

            ActionType.TRANSFER_DETAILS,
            ActionType.PAYMENT_DETAILS,
                -> {
                // My Home opens its own report detail directly, without the fetch and button
                // spinner used below.
                if (paymentId == null) return
                if (route.from == PaymentConfirmationFrom.MY_HOME) {
                    performAction(NavigationAction3.OpenMyHomeReportDetail(paymentId, route.myHomeId))
                    return
                }
                // The spinner is cleared whether or not the fetch succeeds; on failure getOrNull
                // leaves the result dialog open and nothing is navigated.
                setButtonLoading(item.buttonType, true)
                viewModelScope.launch {
                    val detailItem = runCatching { paymentRepository.paymentItemById(paymentId) }.getOrNull()
                    setButtonLoading(item.buttonType, false)
                    detailItem?.let { transaction ->
                        clearPaymentState2()
                        channel.send(NavigationAction3.OpenPaymentDetail(transaction))
                    }
                }
            }

            ActionType.FISCAL -> {
                // With no Result present the barcode passed on is null.
                processFiscalBarcode(paymentState?.ofdBarcodeData)
            }

            ActionType.OPEN_WALLET -> {
                performAction(NavigationAction3.OpenCreateWalletFromResult)
            }

            ActionType.SUPPORT -> {
                viewModelScope.launch {
                    // The link is read from remote config under "support_url" at click time, and
                    // the dialog stays open.
                    channel.send(NavigationAction3.OpenLink(remoteConfig.getString("support_url")))
                }
            }

            ActionType.MY_HOME -> {
                if (paymentId == null) return
                amount = paymentId
                viewModelScope.launch {
                    channel.send(NavigationAction3.OpenMyHomeSelector(paymentId))
                }
            }

            ActionType.CHECK_PAYMENT -> {
                if (paymentId == null) return
                checkPayment(paymentId)
            }

            ActionType.AUTO_PAY -> {
                if (paymentId == null) return
                // Opens the auto-pay mini app with the URL kept from the last payment response,
                // which may be null.
                sendInvoiceRequest()
            }

            // SAVE only groups FAVORITE, MY_HOME and AUTO_PAY and has no action of its own; any
            // type not listed here just hides the dialog.
            ActionType.SAVE -> Unit
            else -> clearPaymentState2()
        }
    }

    /**
     * A success reports the service id and the state amount as an event before the dialog is
     * hidden; a ToMain primary action then goes to main, and anything else follows the usual
     * result navigation.
     */
    fun onSuccessDismissed() {
        val paymentResult = state.value.dialog as? CardPickerState.Result ?: return
        if (paymentResult.status == ResultStatus.SUCCESS) {
            sendEvent(UiEvent.ServiceSuccess(route.serviceId, state.value.amount))
        }
        clearPaymentState2()
        if (paymentResult.primaryButtonText == ResultPrimaryAction.ToMain) {
            viewModelScope.launch {
                channel.send(NavigationAction3.NavigateToMain)
            }
        } else {
            handlePaymentResult(paymentResult)
        }
    }

    // The members below serve their callers above and the confirmation screen
    // (PaymentConfirmationScreen): the navigation channel, the cards, the pay request and its result.

    private val channel = Channel<NavigationAction3>(Channel.BUFFERED)

    /** The navigation requests, each taken by one collector (the screen). */
    val navigation = channel.receiveAsFlow()

    init {
        // Without the stored payment (an unknown argsToken) there is nothing to confirm.
        state.update {
            // Without a stored request the amount starts at zero, and the route title falls back
            // to the service name.
            it.copy(
                argsMissing = payArgs == null,
                title = route.title ?: route.serviceName,
                amount = payArgs?.amount ?: BigDecimal.ZERO,
            )
        }
        // The cards and the default selection fill in with the first cache emission.
        observeCards()
    }

    /**
     * Each cache emission remaps all cards and recomputes the allowed types and the selection, and
     * a card the user picked is kept even if it has left the list. Example: A (default, inactive),
     * B (active) and C (default, active) select C; with none active the selection is null and pay
     * returns early.
     */
    private fun observeCards() {
        cardsRepository.getCache().onEach { cards ->
            val items = cards.map(CardsMapper2::mapToCard)
            state.update { current ->
                current.copy(
                    cards = items.toImmutableList(),
                    cardsLoading = false,
                    // A route without card types accepts every card, as the older confirmation does.
                    allowedCardTypes = route.cardTypes.ifEmpty { items.map { it.cardType } }.toImmutableList(),
                    // Until the user picks a card, the active default card (else the first active one) is used.
                    selectedCardId = if (current.isCardSelectedByUser) current.selectedCardId
                    else (items.firstOrNull { it.defaultCard && it.isActive } ?: items.firstOrNull { it.isActive })?.accountId,
                )
            }
        }.launchIn(scope)
    }

    fun showCardPicker() {
        state.update { it.copy(dialog = CardPickerState.CardPicker) }
    }

    /**
     * Marks the choice as the user's so that later cache emissions no longer replace it, and
     * closes the picker.
     */
    fun selectCard(accountId: Long) {
        state.update { it.copy(selectedCardId = accountId, isCardSelectedByUser = true, dialog = CardPickerState.Hidden) }
    }

    // The card order's payment, made as the older confirmation makes it (card_apl.add answered as a payment).
    private val cardApplicationService by lazy { CardApplicationService.get() }

    /**
     * The confirm button: the payment of the route's source from the selected card. A standard
     * payment goes out as the older confirmation sends it (PaymentRepository.payment), an invoice as
     * it accepts one (InvoiceRepository.acceptInvoice, invoice.accept), a card order as it orders the
     * card from the chosen card's account (CardApplicationService.orderCard, card_apl.add), a My Home
     * account's as the home's repository pays it (HomeDao2.makePayment); the other kinds (friend help,
     * auto payment, subscription: no caller opens them here) have no request and end in an error.
     */
    fun pay() {
        // Without a stored request, a selected card or a resolvable request nothing happens, and
        // payInProgress is never raised.
        val args = payArgs ?: return
        val accountId = state.value.selectedCardId ?: return
        val request = resolvePaymentRequest(args) ?: return
        // payInProgress is raised before the call, and the finally block clears it on every exit,
        // including the My Home early return and a thrown error.
        state.update { it.copy(payInProgress = true) }
        scope.launch {
            try {
                // The selected card's account id is written into the card order's payload before
                // conversion; My Home has its own response type and shows its result directly.
                val response = when (request) {
                    is PaymentType.Standard -> paymentRepository.payment(
                        request.serviceId, accountId, nonNullValues(request.parameters),
                        request.data?.let(::nonNullValues), request.isAirways, request.extra?.let(::nonNullValues),
                    ).await()
                    is PaymentType.Invoice -> invoiceRepository.acceptInvoice(request.invoiceId, accountId).await()
                    is PaymentType.OrderCard -> cardApplicationService.orderCard(
                        request.request.also { it.accountId = accountId }.toCardApplicationAddRequest()).await()
                    is PaymentType.MyHome -> return@launch showResult(
                        homeRepository.makePayment(accountId, request.paymentAccountId, request.amount))
                    else -> throw UnsupportedOperationException("No request for $request")
                }
                showResult(response)
            } finally {
                clearLoading()
            }
        }
    }

    /** A payment map without its empty values, as the payment request takes it. */
    private fun nonNullValues(map: Map<*, *>): HashMap<String, Any> {
        val result = HashMap<String, Any>()
        // Example: {1 to "a", "b" to null} becomes {"1" to "a"}; the keys are turned into strings
        // with toString.
        map.forEach { (key, value) -> if (key != null && value != null) result[key.toString()] = value }
        return result
    }

    // The status codes as the older confirmation reads them: below zero an error, 2 success, else pending.
    private fun statusOf(paymentStatus: Int): ResultStatus = when {
        // checkPayment uses this too, so a refreshed status is read with the same codes: -1 is an
        // error, 2 a success, 0 or 3 pending.
        paymentStatus < 0 -> ResultStatus.ERROR
        paymentStatus == 2 -> ResultStatus.SUCCESS
        else -> ResultStatus.PENDING
    }

    /**
     * The amount shown comes from the state, the name and logo fall back to the route's, and the
     * buttons are built from the mapped status.
     */
    private fun showResult(response: PaymentResponse) {
        val status = statusOf(response.paymentStatus)
        // Replaces any URL from an earlier payment, null included.
        autopaymentUrl = response.autopaymentUrl
        state.update {
            it.copy(
                dialog = CardPickerState.Result(
                    status = status,
                    title = response.paymentStatusDescription,
                    subtitle = null,
                    amount = it.amount,
                    showAmount = true,
                    serviceName = response.serviceName ?: route.serviceName,
                    serviceLogo = response.image ?: route.serviceLogo,
                    paymentId = response.paymentId,
                    ofdBarcodeData = response.ofdBarcodeData,
                    rawStatus = response.paymentStatus,
                    buttons = buildResultActions(status, response.paymentId, response.ofdBarcodeData != null, response.serviceType).toImmutableList(),
                )
            )
        }
    }

    // A My Home account's payment, its status as the My Home confirmation reads it: 2 success, 1 pending, else error.
    private fun showResult(response: MyHomePaymentResponse) {
        // Here 0 or 3 is an error, while statusOf reads them as pending.
        val status = when (response.paymentStatus) {
            2 -> ResultStatus.SUCCESS
            1 -> ResultStatus.PENDING
            else -> ResultStatus.ERROR
        }
        // Passes a null service type and ofdAvailable as the fiscal flag to buildResultActions.
        state.update {
            it.copy(
                dialog = CardPickerState.Result(
                    status = status,
                    title = response.statusDescription,
                    subtitle = null,
                    amount = it.amount,
                    showAmount = true,
                    serviceName = response.serviceName ?: route.serviceName,
                    serviceLogo = response.serviceLogo ?: route.serviceLogo,
                    serviceParams = response.parameter,
                    paymentId = response.paymentId,
                    ofdBarcodeData = response.ofdBarcodeData,
                    rawStatus = response.paymentStatus,
                    buttons = buildResultActions(status, response.paymentId, response.ofdAvailable, null).toImmutableList(),
                )
            )
        }
    }

    private fun clearPaymentState2() {
        state.update { it.copy(dialog = CardPickerState.Hidden) }
    }

    private fun clearLoading() {
        state.update { it.copy(payInProgress = false) }
    }

    /**
     * Hides the dialog first, then queues the action in a launched coroutine, so a full channel
     * buffer never blocks the caller.
     */
    private fun performAction(action: NavigationAction3) {
        clearPaymentState2()
        viewModelScope.launch { channel.send(action) }
    }

    /**
     * A no-op when the dialog is no longer a Result, for example when it was hidden during a
     * fetch; only top-level buttons of the type change, and the items inside SAVE are not
     * searched.
     */
    private fun setButtonLoading(type: ActionType, loading: Boolean) {
        state.update { current ->
            val result = current.dialog as? CardPickerState.Result ?: return@update current
            current.copy(dialog = result.copy(buttons = result.buttons.map {
                if (it.buttonType == type) it.copy(isLoading = loading) else it
            }.toImmutableList()))
        }
    }

    /** A closed result: a return URL gets the status, My Home goes back to its home, else the screen closes. */
    private fun handlePaymentResult(result: CardPickerState.Result) {
        val returnUrl = route.returnUrl
        // My Home takes precedence over a return URL, an empty URL counts as none, and a missing
        // raw status is sent as 0.
        val action = when {
            route.from == PaymentConfirmationFrom.MY_HOME -> NavigationAction3.OpenMyHomeList(route.myHomeId)
            !returnUrl.isNullOrEmpty() -> NavigationAction3.OpenReturnUrl(returnUrl, result.rawStatus ?: 0, result.paymentId)
            else -> NavigationAction3.Back
        }
        viewModelScope.launch { channel.send(action) }
    }

    /** The save button with what the service allows: favourite, My Home, auto payment. */
    private fun buildSaveItem(): OperationButtonItem? {
        val items = buildList {
            if (route.favoritePermission) add(OperationButtonItem(ActionType.FAVORITE))
            if (route.myHomePermission) add(OperationButtonItem(ActionType.MY_HOME))
            if (route.autoPaymentPermission) add(OperationButtonItem(ActionType.AUTO_PAY))
        }
        // With no permission there is no SAVE button at all rather than an empty menu.
        return if (items.isEmpty()) null else OperationButtonItem(ActionType.SAVE, innerItems = items.toImmutableList())
    }

    /** Whether the payment went through a JIT checkout (its wallet is offered on the result). */
    private fun hasJitDiscount(): Boolean =
        state.value.isBnplActive && state.value.bnpl.selectedCheckout?.partner == BnplPartner.Jit

    private fun onActionButtonClicked(item: OperationButtonItem) {
        // The event name is the action's enum name in lower case, so PAYMENT_DETAILS gives
        // "payment_details".
        sendEvent(UiEvent.ResultActionClicked(item.buttonType.name.lowercase(), route.serviceId))
    }

    private fun processFiscalBarcode(ofdBarcodeData: String?) {
        performAction(NavigationAction3.OpenFiscalReceipt(ofdBarcodeData))
    }

    private fun sendInvoiceRequest() {
        performAction(NavigationAction3.OpenAutoPayMiniApp(autopaymentUrl))
    }

    /** Asks for the payment again; a settled status replaces the pending result. */
    private fun checkPayment(paymentId: Long) {
        setButtonLoading(ActionType.CHECK_PAYMENT, true)
        viewModelScope.launch {
            val item = runCatching { paymentRepository.paymentItemById(paymentId) }.getOrNull()
            setButtonLoading(ActionType.CHECK_PAYMENT, false)
            // A failed fetch, a null item or a still-pending status leaves the result as it was;
            // only SUCCESS or ERROR replace it.
            val status = statusOf(item?.paymentStatus ?: return@launch)
            if (status == ResultStatus.PENDING) return@launch
            // The rebuilt buttons follow the new status, so CHECK_PAYMENT disappears, and the old
            // title stays when the item has no description.
            state.update { current ->
                val result = current.dialog as? CardPickerState.Result ?: return@update current
                current.copy(dialog = result.copy(
                    status = status,
                    title = item.paymentStatusDescription ?: result.title,
                    rawStatus = item.paymentStatus,
                    buttons = buildResultActions(status, paymentId, item.ofdBarcodeData != null, item.serviceType).toImmutableList(),
                ))
            }
        }
    }

    companion object

}
