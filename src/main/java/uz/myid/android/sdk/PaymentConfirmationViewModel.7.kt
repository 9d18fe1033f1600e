/*
 * Runs a payment confirmation screen. All screen data lives in one state flow that each method
 * changes through copy-and-update. The view model picks the cashback badge for the selected card,
 * starts a card or BNPL payment, and turns the response or failure into a result on screen. It
 * also maps subscription responses into result pages. The running payment job is kept in
 * cardState, and while that job is active both loadPayment and clearLoading return early, so only
 * one card payment runs at a time.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.pref.store.SettingsStorage
import uz.click.sdui.ui.model.NavigationEvent

import java.math.BigDecimal
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.screens.payment.confirmation.PaymentConfirmationFrom
import uz.click.evo.screens.payment.confirmation.PaymentConfirmationRoute

/**
 * When payArgs is null, loadPayment returns before it marks an attempt or changes any state.
 */
class PaymentConfirmationViewModel(
    private val paymentInteractor: PaymentInteractor,
    private val serviceRepository: ServiceRepository,
    private val userRepository: UserRepository,
    private val settingsStorage: SettingsStorage,
    private val resourceProvider: ResourceProvider,
    private val screenTracker: ScreenTracker,
    private val route: PaymentConfirmationRoute,
    private val payArgs: PaymentRequest?
) : BaseViewModel() {

    companion object

    private val navigationEvents = Channel<NavigationEvent>()

    /**
     * Every change goes through update with copy, so writes from the payment coroutine and from UI
     * calls each work on the latest state.
     */
    private val _state = MutableStateFlow(PaymentConfirmationState())

    /**
     * Holds the job of the card payment in progress; it is not set for the BNPL path.
     */
    private var cardState: Job? = null

    /**
     * Matched against the selected card by both card type and the click-card flag in
     * buildCashbackInfo.
     */
    private var cashbackRules: List<CardCashback> = emptyList()

    /**
     * Used only when the matching rule's percent is not positive: it shows a pending amount
     * instead of no badge.
     */
    private var cashbackEligible = false

    private var lastPaymentId: Long? = null

    /**
     * Becomes true once loadPayment passes its guards, so it covers both the BNPL and the card
     * path.
     */
    private var paymentAttempted = false

    private var lastErrorMessage: String? = null

    private var operationId: Long? = null

    /**
     * Checks run in order: excluded routes, then BNPL, then a positive rule percent, then
     * eligibility. For example, a percent of 0.05 is scaled to 5.00 through BigDecimal, passed to
     * formatAmount, and given a trailing percent sign.
     */
    fun buildCashbackInfo(): CashbackInfo? {
        // Auto payments and Yandex subscriptions always get null, whatever the card or BNPL state.
        if (route.from != PaymentConfirmationFrom.AUTO_PAYMENT
            && route.from != PaymentConfirmationFrom.YANDEX_SUBSCRIPTION
        ) {
            // BNPL shows a fixed 0% regardless of card rules.
            if (_state.value.isBnplActive) {
                return CashbackInfo(
                    kind = CashbackKind.Cashback,
                    percentText = "0%",
                    isCompleting = true
            )
            }
            val card = _state.value.selectedCard
            // Takes the first matching rule; with no selected card the result is null and the
            // method returns null.
            val cashback = card?.let { selectedCard ->
                cashbackRules.find {
                    it.type == selectedCard.cardType && it.isClickCard == selectedCard.isClickCard()
                }
            }
            if (cashback != null) {
                val percent = cashback.percent
                // A zero or negative percent falls through to the eligibility check rather than
                // showing 0%.
                if (percent > 0.0) {
                    return CashbackInfo(
                        kind = CashbackKind.Cashback,
                        percentText = "${BigDecimal
                            .valueOf(percent)
                            .multiply(BigDecimal(100))
                            .formatAmount()}%",
                        isCompleting = true,
                        isPremiumCashback = cashback.premiumCashback == true
                )
                }
                if (cashbackEligible && card != null) {
                    return CashbackInfo(
                        kind = CashbackKind.Cashback,
                        amountText = PaymentDetailValue.Pending,
                        isCompleting = false
            )
                }
            }
        }
        return null
    }

    /**
     * The when branches are tested in order, so a trial with status 1 wins even when a payment is
     * present.
     */
    fun mapResponse(response: SubscribeResponse): PaymentPage.Result {
        val payment = response.payment
        val premiumStatus = if (response.isTrial) {
            PremiumPaymentStatus.Success
        } else {
            PremiumPaymentStatus.Paid
        }
        // expiresAt is in seconds and is converted to milliseconds for Date. It is formatted as
        // dd.MM.yy in the device locale and default time zone.
        val expirationText = response.expiresAt?.let { expiresAt ->
            val formatter = SimpleDateFormat("dd.MM.yy", Locale.getDefault())
            formatter.format(Date(expiresAt * 1000L))
        }
        return when {
            response.isTrial && response.status == 1 -> buildPaymentResult(
                status = ResultStatus.SUCCESS,
                accountId = null,
                isPayable = isPayable(),
                operations = emptyList(),
                premiumStatus = premiumStatus,
                premiumMessage = response.description,
                premiumDaysLeft = expirationText,
                errorTitle = null,
                errorMessage = null,
                errorAction = null
            )
            // A trial that is not status 1 and has no payment is shown as an error that can be
            // retried, and premiumStatus is left at its default.
            response.isTrial && payment == null -> buildPaymentResult(
                status = ResultStatus.ERROR,
                accountId = null,
                isPayable = true,
                operations = buildResultActions(ResultStatus.ERROR, null, false),
                premiumMessage = response.description,
                errorTitle = null,
                errorMessage = null,
                errorAction = null
            )
            // Reached only for non-trial responses, so a missing payment still counts as success.
            payment == null -> buildPaymentResult(
                status = ResultStatus.SUCCESS,
                accountId = null,
                isPayable = isPayable(),
                operations = emptyList(),
                premiumStatus = premiumStatus,
                premiumMessage = response.description,
                premiumDaysLeft = expirationText,
                errorTitle = null,
                errorMessage = null,
                errorAction = null
            )
            // Status 2 is treated as completed and adds detail and fiscal actions, the barcode and
            // the date.
            payment.paymentStatus == 2 -> buildPaymentResult(
                status = ResultStatus.SUCCESS,
                accountId = payment.paymentId,
                isPayable = isPayable(),
                operations = buildActions(
                    paymentId = payment.paymentId,
                    ofdAvailable = payment.ofdAvailable
            ),
                premiumStatus = premiumStatus,
                premiumMessage = response.description,
                barcodeData = payment.ofdBarcodeData,
                dateTime = payment.datetime,
                paymentStatus = payment.paymentStatus,
                premiumDaysLeft = expirationText,
                errorTitle = null,
                errorMessage = null,
                errorAction = null
            )
            else -> mapPaymentResult(
                response = payment,
                status = paymentStatusOf(payment.paymentStatus)
            )
        }
    }

    fun clearLoading() {
        // Loading is left alone while a payment job is running.
        if (cardState?.isActive == true) return
        // Only isProcessing is reset; result visibility and content stay as they are.
        _state.update { state -> state.copy(
            isProcessing = false
    ) }
    }

    fun selectAccount(accountId: Long) {
        // Clears the error flag before reloading. The cashback coroutine is not awaited, so
        // loadUserInfo starts right away.
        _state.update { state -> state.copy(
            selectedAccount = accountId,
            isError = false
    ) }
        scope.launch { applyCashbackRules(cashbackRepository.cashbackRules().first()) }

        loadUserInfo()
    }

    fun buildActions(
        paymentId: Long?,
        ofdAvailable: Boolean
    ): List<OperationItem> {
        // Payment details always come before fiscal. For example, paymentId 5 with ofdAvailable
        // false gives one item, and null with false gives an empty list.
        val actions = mutableListOf<OperationItem>()
        if (paymentId != null) {
            actions.add(OperationItem(type = OperationType.PAYMENT_DETAILS))
        }
        if (ofdAvailable) {
            actions.add(OperationItem(type = OperationType.FISCAL))
        }
        return actions.toList()
    }

    /**
     * Only indoor and merchant routes carry a tag; every other route gives null.
     */
    fun getSourceTag(): String? = when (route.from) {
        PaymentConfirmationFrom.INDOOR -> "indoor"
        PaymentConfirmationFrom.MERCHANT -> "billing"
        else -> null
    }

    fun loadPayment() {
        if (cardState?.isActive == true) return
        val currentState = _state.value
        // An insufficient balance ends the call silently, with no processing flag and no error.
        if (!currentState.isBalanceSufficient) return
        val request = payArgs ?: return
        paymentAttempted = true
        if (_state.value.isBnplActive) {
            startBnplCheckout()
            return
        }
        // Processing is switched on before launch, so the UI shows loading even if payload
        // creation then fails.
        _state.update { state -> state.copy(isProcessing = true) }
        cardState = scope.launch {
            // A null payload ends the job without a result; the completion handler still runs with
            // a null cause.
            val payload = createPaymentPayload(request) ?: return@launch
            // Internal payloads send no PaymentStarted event.
            if (payload !is PaymentPayload.Internal) {
                sendEvent(AnalyticsEvent.PaymentStarted(route.serviceId.toInt(), paymentMethodOf(payload)))
            }
            try {
                val response = paymentApi.pay(payload, accountIdFor(payload))
                _state.update { state ->
                    state.copy(isResultVisible = true)
                }
                savePaymentResponse(response)
                // When handlePaymentResponse handles the response, nothing more happens. Otherwise
                // a result is built only if processPaymentStatus does not take over.
                if (handlePaymentResponse(payload, response)) return@launch
                if (!processPaymentStatus(response)) {
                    _state.update { state ->
                        state.copy(paymentResult = buildResponseResult(response))
                    }
                }
            } catch (e: FatalException) {
                throw e
            } catch (e: ApiException) {
                errorLogger().log(e)
                // Payloads with default error handling go to handleError and skip the
                // payment-failed log and analytics below.
                if (usesDefaultErrorHandling(payload)) {
                    handleError(e)
                    return@launch
                }
                logPaymentError(e.error.message)
                sendEvent(
                    AnalyticsEvent.PaymentFailed(
                        e.error.message,
                        route.serviceId,
                        _state.value.amount
                    )
                )
                _state.update { state ->
                    state.copy(
                        isResultVisible = true,
                        paymentResult = errorResult(e.error.message, e.error.code)
                    )
                }
            } catch (e: ServerException) {
                errorLogger().log(e)
                if (usesDefaultErrorHandling(payload)) {
                    handleError(e)
                    return@launch
                }
                _state.update { state ->
                    state.copy(isResultVisible = true, paymentResult = defaultErrorResult())
                }
            } catch (e: UnknownHostException) {
                errorLogger().log(e)
                // No result is shown for a missing connection; only a navigation event is sent.
                navigationEvents.trySend(NavigationEvent.NoInternet)
            } catch (e: Exception) {
                errorLogger().log(e)
                if (usesDefaultErrorHandling(payload)) {
                    handleError(e)
                    return@launch
                }
                logPaymentError(e.message)
                _state.update { state ->
                    state.copy(isResultVisible = true, paymentResult = defaultErrorResult())
                }
            }
        }
        // Runs after success, failure or cancellation; the cause is null on a normal finish.
        cardState?.invokeOnCompletion { cause ->
                handleLoadError(cause)
        }
    }

    fun dismissResult() {
        // paymentResult is kept, so only its visibility and the pending action are cleared.
        _state.update { state -> state.copy(
            isResultVisible = false,
            resultAction = null
    ) }
    }

}
