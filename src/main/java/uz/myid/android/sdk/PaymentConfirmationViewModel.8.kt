package uz.myid.android.sdk

import uz.click.evo.data.repository.PaymentRepository

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.remote.adapter.ServiceType
import uz.click.evo.screens.payment.confirmation.PaymentConfirmationFrom
import uz.click.evo.screens.payment.confirmation.PaymentConfirmationRoute

class PaymentConfirmationViewModel(
    private val paymentRepository: PaymentRepository,
    private val serviceRepository: ServiceRepository,
    private val cardsRepository: CardsRepository,
    private val jpayServiceRepository: JpayServiceRepository,
    private val transactionRepository: TransactionRepository,
    private val remoteDataSource: RemoteDataSource,
    private val passportImageEncoder: PassportImageEncoder,
    private val systemInteractor: SystemInteractor,
    private val analyticsManager: AnalyticsManager,
    private val accouApiErrorMapper: AccouApiErrorMapper,
    private val route: PaymentConfirmationRoute,
    private val payArgs: PaymentRequest2?,
) : BaseViewModel() {

    val state: MutableStateFlow<PaymentConfirmationUiState> = MutableStateFlow(PaymentConfirmationUiState())
    private var amount: Long? = null
    private var autopaymentUrl: String? = null

    private lateinit var actionItems: List<OperationButtonItem>


    fun resetActionState() {
        state.update { state ->
            state.copy(paymentResultData = PaymentResultState.Hidden)
        }
    }

    // Offer page of the first BNPL plan, or the fallback when the plan has no usable forward URL.
    fun buildOfferUrl(checkout: BnplDto, fallbackOfferUrl: String): String {
        val forwardUrl = checkout.jitFormatBnplPlans.bnplPlans.firstOrNull()?.forwardUrl
        val baseUrl = forwardUrl?.removeSuffix("/confirm")
        return WebViewUrlBuilder.buildWebViewUrl(
            url = if (!baseUrl.isNullOrBlank()) "$baseUrl/offer/app" else fallbackOfferUrl,
        )
    }

    /**
     * Returns null when a field this origin needs is missing from the route, or when the
     * order-card images cannot be encoded.
     */
    fun resolvePaymentRequest(payArgs: PaymentRequest2): PaymentType? = when (route.from) {
        PaymentConfirmationFrom.INVOICE -> {
            val invoiceSchemeId = route.invoiceId ?: return null
            PaymentType.Invoice2(purchaseId = invoiceSchemeId)
        }

        PaymentConfirmationFrom.INDOOR,
        PaymentConfirmationFrom.MERCHANT,
        PaymentConfirmationFrom.PAYMENT_CONFIRM,
        PaymentConfirmationFrom.PAYMENT_CONFIRM_DEEPLINK,
            -> {
            // A chosen friend contact takes precedence over both standard and order-card payment.
            val friendPhone = state.value.friendHelpContact?.phoneNumber
            if (friendPhone != null) {
                PaymentType.FriendHelp(
                    phoneNumber = friendPhone,
                    serviceId = route.serviceId.toInt(),
                    parameters = payArgs.parameters,
                    key = payArgs.data,
                )
            } else {
                val orderCardRequest = payArgs.orderCardRequest
                // Order-card payment needs both the route flag and a request; if either is
                // missing, it is a standard payment.
                if (!route.isOrderCardPayment || orderCardRequest == null) {
                    PaymentType.Standard(
                        serviceId = route.serviceId.toInt(),
                        parameters = payArgs.parameters,
                        key = payArgs.data,
                        isAirways = route.isAirwaysPayment,
                        extra = payArgs.extra,
                        isIndoor = route.from == PaymentConfirmationFrom.INDOOR,
                    )
                } else {
                    val encodedPayload = passportImageEncoder.encodeImages(orderCardRequest)
                        ?: return null
                    PaymentType.OrderCard(orderCardEncodedData = encodedPayload)
                }
            }
        }

        PaymentConfirmationFrom.AUTO_PAYMENT -> {
            val autoPayType = route.autoPayType ?: return null
            PaymentType.AutoPayment2(
                autoPayType = autoPayType,
                id = route.autoPayId,
                serviceId = route.serviceId,
                isUseMainCard = state.value.isUseMainCard,
                parameters = payArgs.parameters,
                key = payArgs.data,
            )
        }

        PaymentConfirmationFrom.YANDEX_SUBSCRIPTION -> {
            val subscriptionRoute = route.routeToSubscribe ?: return null
            PaymentType.YandexSubscription(
                routeToSubscribe = subscriptionRoute,
                isUseMainCard = state.value.isUseMainCard,
                isChangeCard = subscriptionRoute == "subscription.card.change",
                parameters = payArgs.parameters,
                key = payArgs.data,
            )
        }

        PaymentConfirmationFrom.MY_HOME -> {
            val myHomeId = route.myHomeId ?: return null
            val myHomeAccountId = route.myHomeAccountId ?: return null
            // An unparsable route amount falls back to the amount in the UI state.
            val autopayDeadline = route.myHomePaymentAmount
                ?.let { runCatching { it.toBigDecimal() }.getOrNull() ?: state.value.amount }
                ?: state.value.amount
            PaymentType.MyHome(
                id = myHomeId,
                accountId = myHomeAccountId,
                autopayDeadline = autopayDeadline,
            )
        }
    }

    fun handlePaymentResult() {
        // Does nothing unless a result is present. The result is read into a local before the
        // state is cleared.
        val paymentResult = state.value.paymentResultData as? PaymentResultState.Result ?: return
        clearPaymentState2()
        // MY_HOME results always go to the handler, even on error.
        if (route.from == PaymentConfirmationFrom.MY_HOME || paymentResult.status != ResultStatus.ERROR) {
            handlePaymentResult(paymentResult)
        } else {
            val hasServiceName = paymentResult.serviceName != null
            // A merchant error that carries a service name sends the user back to services; any
            // other error only clears loading.
            if (route.from == PaymentConfirmationFrom.MERCHANT && hasServiceName) {
                viewModelScope.launch {
                    channel.send(NavigationAction3.BackToServices(payArgs?.extras))
                }
            } else {
                clearLoading()
            }
        }
    }

    override fun getEventSink(): AnalyticsManager = analyticsManager

    fun buildResultActions(
        status: ResultStatus,
        paymentId: Long?,
        hasOfdBarcode: Boolean,
        serviceType: ServiceType?,
    ) =
        buildList {
            // Buttons are added in a fixed order: fiscal, details or report, save, repeat, wallet,
            // support.
            val isPaymentConfirm =
                route.from == PaymentConfirmationFrom.PAYMENT_CONFIRM ||
                        route.from == PaymentConfirmationFrom.MERCHANT ||
                        route.from == PaymentConfirmationFrom.PAYMENT_CONFIRM_DEEPLINK
            // INDOOR and INVOICE payments get no save, repeat or support buttons on success.
            val showDetailsActions = route.from != PaymentConfirmationFrom.INDOOR &&
                    route.from != PaymentConfirmationFrom.INVOICE
            when (status) {
                ResultStatus.SUCCESS -> {
                    if (hasOfdBarcode) {
                        add(OperationButtonItem(OperationType.FISCAL))
                    }
                    if (paymentId != null) {
                        add(OperationButtonItem(OperationType.PAYMENT_DETAILS))
                    } else {
                        // Without a payment id there are no details to open, so the report list is
                        // offered instead.
                        add(OperationButtonItem(OperationType.REPORT))
                    }
                    if (showDetailsActions) {
                        buildSaveItem()?.let { add(it) }
                        // Repeat is never offered for airways or PREMIUM services.
                        if (isPaymentConfirm && !route.isAirwaysPayment && serviceType != ServiceType.PREMIUM) {
                            add(OperationButtonItem(OperationType.REPEAT))
                        }
                    }
                    if (hasJitDiscount()) {
                        add(OperationButtonItem(OperationType.OPEN_WALLET))
                    }
                    if (showDetailsActions) {
                        add(OperationButtonItem(OperationType.SUPPORT))
                    }
                }

                ResultStatus.ERROR -> {
                    add(OperationButtonItem(OperationType.REPORT))
                    // Support is hidden only for INVOICE here, while on success it is also hidden
                    // for INDOOR.
                    if (route.from != PaymentConfirmationFrom.INVOICE) {
                        add(OperationButtonItem(OperationType.SUPPORT))
                    }
                    if (route.from == PaymentConfirmationFrom.MERCHANT) {
                        add(OperationButtonItem(OperationType.REPEAT))
                    }
                }

                ResultStatus.PENDING -> {
                    if (route.from != PaymentConfirmationFrom.INVOICE) {
                        add(OperationButtonItem(OperationType.SUPPORT))
                    }
                    add(OperationButtonItem(OperationType.CHECK_PAYMENT))
                }

                else -> {}
            }
        }

    fun onActionClicked(item: OperationButtonItem) {
        val paymentState = state.value.paymentResultData as? PaymentResultState.Result
        val paymentId = paymentState?.paymentId
        // The extra success handling runs first. The per-button handling below runs for every
        // status.
        if (paymentState?.status == ResultStatus.SUCCESS) {
            onActionButtonClicked(item)
        }
        when (item.buttonType) {
            OperationType.FAVORITE -> {
                // Without payment arguments, nothing happens, not even navigation.
                val args = payArgs ?: return
                viewModelScope.launch {
                    // A failed record update is swallowed. Navigation to main happens without
                    // waiting for it.
                    kotlin.runCatching {
                        remoteDataSource.updateRecord(
                            id = route.serviceId,
                            params = args.parameters,
                        )
                    }
                }
                performAction(NavigationAction3.NavigateToMain)
            }

            OperationType.REPEAT -> {
                performAction(NavigationAction3.RepeatPayment(payArgs?.extras))
            }

            OperationType.HISTORY_SERVICE,
            OperationType.REPORT,
                -> {
                performAction(NavigationAction3.NavigateToReports)
            }

            OperationType.TRANSFER_DETAILS,
            OperationType.PAYMENT_DETAILS,
                -> {
                // The details buttons, MY_HOME, CHECK_PAYMENT and AUTO_PAY all do nothing when
                // there is no payment id.
                if (paymentId == null) return
                // MY_HOME opens its own report detail directly, with no loading state and no
                // fetch.
                if (route.from == PaymentConfirmationFrom.MY_HOME) {
                    performAction(NavigationAction3.OpenMyHomeReportDetail(paymentId, route.myHomeId))
                    return
                }
                setButtonLoading(item.buttonType, true)
                viewModelScope.launch {
                    // A failed fetch gives null. Loading is turned off either way, but navigation
                    // only happens on success.
                    val detailItem = runCatching { transactionRepository.getLastSyncTime(paymentId) }.getOrNull()
                    applyButtonLoading(item.buttonType, false)
                    detailItem?.let { transaction ->
                        clearPaymentState2()
                        channel.send(NavigationAction3.OpenPaymentDetail(transaction))
                    }
                }
            }

            OperationType.FISCAL -> {
                processFiscalBarcode(paymentState?.ofdBarcodeData)
            }

            OperationType.OPEN_WALLET -> {
                performAction(NavigationAction3.OpenCreateWalletFromResult)
            }

            OperationType.SUPPORT -> {
                viewModelScope.launch {
                    channel.send(NavigationAction3.OpenLink(remoteConfig.supportUrl))
                }
            }

            OperationType.MY_HOME -> {
                if (paymentId == null) return
                amount = paymentId
                viewModelScope.launch {
                    channel.send(NavigationAction3.OpenMyHomeSelector(paymentId))
                }
            }

            OperationType.CHECK_PAYMENT -> {
                if (paymentId == null) return
                checkPayment(paymentId)
            }

            OperationType.AUTO_PAY -> {
                if (paymentId == null) return
                sendInvoiceRequest()
            }

            // SAVE is handled elsewhere; any type not listed falls through to clearing the payment
            // state.
            OperationType.SAVE -> Unit
            else -> clearPaymentState2()
        }
    }

    fun onSuccessDismissed() {
        val paymentResult = state.value.paymentResultData as? PaymentResultState.Result ?: return
        if (paymentResult.status == ResultStatus.SUCCESS) {
            // The success event is sent only for SUCCESS and before the state is cleared, so it
            // still reads the current amount.
            sendEvent(UiEvent.ServiceSuccess(route.serviceId, state.value.amount))
        }
        clearPaymentState2()
        // ToMain skips the result handler and goes straight to the main screen.
        if (paymentResult.primaryAction == NextStep.ToMain) {
            viewModelScope.launch {
                channel.send(NavigationAction3.NavigateToMain)
            }
        } else {
            handlePaymentResult(paymentResult)
        }
    }

    override fun getNavigator(): SystemInteractor = systemInteractor

    companion object

}
