/*
 * Runs the payment confirmation screen. It picks the pay button and card-saving options from the
 * route, offers BNPL partners, loads cashback settings and confirmation text, restores payment
 * arguments, and turns a payment response into a result screen. The route field must be set before
 * the button, card-save, cashback, argument and result methods run, because they all read it.
 * checkPartnerServices and loadCashbackInfo launch coroutines that cast uiState to a
 * MutableStateFlow and write to it with update, so each write is merged into the current value.
 * toResultScreen builds buttons with buildResultButtons and passes them to buildResultScreen,
 * which takes the total from state.
 */
package uz.myid.android.sdk

import uz.click.evo.data.repository.PaymentRepository

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.screens.payment.confirmation.PaymentConfirmationFrom
import uz.click.evo.screens.payment.confirmation.PaymentConfirmationRoute

class PaymentConfirmationViewModel : BaseViewModel<PaymentConfirmationUiAction>() {
    lateinit var reloadCardsJob: Job
    lateinit var paymentRepository: PaymentRepository
    lateinit var cardsRepository: CardsRepository
    lateinit var serviceRepository: ServiceRepository
    lateinit var transactionRepository: TransactionRepository
    lateinit var checkoutService: CheckoutService
    lateinit var featureFlags: FeatureFlagsChecker
    lateinit var serviceDetailRepository: SuspendDataSource2
    lateinit var analyticsRepository: MerchantServicesRepository
    lateinit var clock: SuspendableSink
    lateinit var analyticsEvents: RemoteDataSource
    lateinit var partnerServiceId: SystemInteractor
    lateinit var AppScope: Flow<Any>
    lateinit var argsHolder: PaymentArgsHolder
    lateinit var paymentInteractor: PaymentInteractor
    lateinit var resultMapper: ResultMapper
    lateinit var state: MutableStateFlow<PaymentConfirmationUiState>

    lateinit var route: PaymentConfirmationRoute

    lateinit var cashbackList: List<CashBackSettings>

    /**
     * Returns at once when the BNPL flag is off or BNPL is unsupported. The whole body runs inside
     * runCatching, so a thrown failure leaves uiState unchanged. A failed card lookup counts as no
     * cards, and a failed checkout load drops that partner. For example, if Jit and Split are
     * available, Jit has no cards and Split loads, only Split is offered, Split's cards are used,
     * and no JitAvailable event is sent.
     */
    fun checkPartnerServices() {
        if (!featureFlags.isBnplEnabled() || !isBnplSupported()) return
        scope().launch {
            runCatching {
                val knownPartners = listOf(BnplPartner.Jit.remote, BnplPartner.Split.remote)
                // Partner ids other than Jit and Split are ignored even when the service returns
                // them.
                val available = checkoutService.getAvailablePartners().filter { it in knownPartners }
                if (available.isEmpty()) return@launch
                // A partner is offered only when it has eligible cards and its checkout loads.
                val loaded = available.mapNotNull { partnerId ->
                    val cards = runCatching { checkoutService.getEligibleCards(partnerId) }
                        .getOrDefault(emptyList())
                    if (cards.isEmpty()) return@mapNotNull null
                    runCatching { loadCheckout(partnerId) }.getOrNull()
                        ?.let { checkout -> BnplOffer(partnerId, checkout, cards) }
                }
                if (loaded.isEmpty()) return@launch
                // Jit's cards are preferred; otherwise the first loaded partner's cards are used.
                val eligibleCards = (loaded.firstOrNull { it.partnerId == BnplPartner.Jit.remote }
                    ?: loaded.first()).cardIds
                if (eligibleCards.isEmpty()) return@launch
                val checkoutDtos = loaded.map { BnplDto(it.checkout) }
                // The JitAvailable event is sent before the state update, so it fires even though
                // the BNPL fields are not yet visible in uiState.
                if (checkoutDtos.any { it.partner == BnplPartner.Jit }) sendEvent(UiEvent.JitAvailable)
                (uiState as MutableStateFlow<PaymentConfirmationUiState>).update { current ->
                    current.copy(
                        bnpl = current.bnpl.copy(
                            available = true,
                            checkouts = checkoutDtos.toImmutableList(),
                            selectedCheckout = checkoutDtos.firstOrNull(),
                            eligibleCardIds = eligibleCards.toImmutableList(),
                        )
                    )
                }
            }
        }
    }

    /**
     * AUTO_PAYMENT always gives Save. YANDEX_SUBSCRIPTION gives Save only on the referral route,
     * so a trial subscription on another route still gets Pay, while canSaveCard would allow it.
     */
    fun resolveButtonAction(): PayButtonType = when {
        route.from == PaymentConfirmationFrom.AUTO_PAYMENT -> PayButtonType.Save
        route.from == PaymentConfirmationFrom.YANDEX_SUBSCRIPTION &&
                route.routeToSubscribe == REFERRAL_ROUTE -> PayButtonType.Save
        else -> PayButtonType.Pay
    }

    fun canSaveCard(): Boolean {
        return when (route.from) {
            PaymentConfirmationFrom.AUTO_PAYMENT -> true
            // isTrialSubscription is compared with true, so a null value counts as false.
            PaymentConfirmationFrom.YANDEX_SUBSCRIPTION -> route.isTrialSubscription == true ||
                    route.routeToSubscribe == REFERRAL_ROUTE
            else -> false
        }
    }

    /**
     * This has no error handling, so a failure in getServiceDetails ends the coroutine before any
     * state is written.
     */
    fun loadCashbackInfo() {
        scope().launch {
            val res = serviceRepository.getServiceDetails(route.serviceId)
            // A null cashback list is stored as an empty list.
            cashbackSettings = res.cashbackSettings ?: emptyList()
            cashbackLoaded = true
            val confirmText = res.confirmation?.confirmText
            (uiState as MutableStateFlow<PaymentConfirmationUiState>).update {
                it.copy(
                    confirmText = if (!confirmText.isNullOrEmpty()) confirmText else it.confirmText
                )
            }
            // Runs after the confirmText update, so refreshState sees the new text and cashback
            // settings.
            refreshState()
        }

    }

    /**
     * Arguments already in saved state take priority. Otherwise they come from argsHolder by the
     * route's token and are written into saved state, so a recreated screen reads them from the
     * bundle. The result is null when neither source has them.
     */
    fun restoreArgs(savedStateHandle: SavedStateHandle): PaymentRequest? {
        val saved = savedStateHandle.get<Bundle>("payment_confirmation_args")
        if (saved != null) return PaymentRequest.fromBundle(saved)
        val holderArgs = argsHolder.get(route.argsToken) ?: return null
        savedStateHandle["payment_confirmation_args"] = holderArgs.toBundle()
        return holderArgs
    }

    fun buildResultButtons(
        paymentId: Long?,
        ofdAvailable: Boolean,
        status: ResultStatus,
    ): List<OperationButtonItem> = buildList {
        // A details button needs both a payment id and SUCCESS; every other case gets a report
        // button. For example, PENDING with id 42 and fiscal data available gives REPORT then
        // FISCAL.
        if (paymentId != null && status == ResultStatus.SUCCESS) {
            add(OperationButtonItem(action = ActionType.PAYMENT_DETAILS))
        } else {
            add(OperationButtonItem(action = ActionType.REPORT))
        }
        if (ofdAvailable) {
            add(OperationButtonItem(action = ActionType.FISCAL))
        }
    }

    fun buildResultScreen(
        status: ResultStatus,
        paymentId: Long?,
        showAmount: Boolean,
        buttons: List<OperationButtonItem>,
        title: String? = null,
        titleKind: PaymentState3? = null,
        subtitle: String?,
        subtitleKind: SubtitleKind? = null,
        ofdBarcodeData: String?,
        dateTime: Long? = null,
        rawStatus: Int? = null,
        expireAtDate: String? = null,
        adImageUrl: String? = null,
        adUrl: String? = null,
        adAnalyticsClickEvent: String? = null,
        adAnalyticsViewEvent: String? = null,
        serviceName: String? = null,
        serviceLogo: String? = null,
        serviceParams: String? = null,
        primaryButtonText: ResultPrimaryAction? = null,
    ): CardPickerState.PaymentResultState {
        // The total comes from the current screen state, not from the payment response.
        val total = state.value.amount
        // dateTime is treated as seconds and multiplied into milliseconds, so 1700000000 becomes
        // 1700000000000. Null or zero gives no date.
        val formattedDate = dateTime
            ?.takeIf { it != 0L }
            ?.let { FormatUtils.formatDate(it * 1000, "dd MMM HH:mm") }
        return CardPickerState.PaymentResultState(
            status = status,
            title = title,
            titleResId = titleKind,
            message = subtitle,
            messageResId = subtitleKind,
            total = total,
            showReport = showAmount,
            date = formattedDate,
            paymentId = paymentId,
            rawStatus = rawStatus,
            buttons = buttons.toImmutableList(),
            canSaveCard = isSaveCardAvailable(),
            ofdBarcodeData = ofdBarcodeData,
            expireAtDate = expireAtDate,
            adImageUrl = adImageUrl,
            adUrl = adUrl,
            adAnalyticsClickEvent = adAnalyticsClickEvent,
            adAnalyticsViewEvent = adAnalyticsViewEvent,
            serviceName = serviceName,
            serviceLogo = serviceLogo,
            serviceParams = serviceParams,
            primaryButtonText = primaryButtonText,
        )
    }

    fun toResultScreen(
        response: MyHomePaymentResponse,
    ): CardPickerState.PaymentResultState {
        // paymentStatus 2 maps to SUCCESS and 1 to PENDING. Any other value, such as 0 or 3, maps
        // to ERROR.
        val result = when (response.paymentStatus) {
            2 -> ResultStatus.SUCCESS
            1 -> ResultStatus.PENDING
            else -> ResultStatus.ERROR
        }
        val paymentId = response.paymentId
        val message = response.statusDescription
        val buttons = buildResultButtons(
            paymentId = response.paymentId,
            ofdAvailable = response.ofdAvailable,
            status = result,
        )
        val ofdBarcodeData = response.ofdBarcodeData
        // The service name and logo from the response win, and the route's values are used only
        // when the response has null.
        val serviceName = response.serviceName ?: route.serviceName
        val serviceLogo = response.serviceLogo ?: route.serviceLogo
        val serviceParams = response.parameter
        // Title, date, raw status, expiry and ad fields keep their null defaults here, so the
        // result screen shows none of them for this response.
        return buildResultScreen(
            status = result,
            paymentId = paymentId,
            showAmount = true,
            buttons = buttons,
            subtitle = message,
            ofdBarcodeData = ofdBarcodeData,
            serviceName = serviceName,
            serviceLogo = serviceLogo,
            serviceParams = serviceParams,
        )
    }

    companion object {
        /**
         * Matched against route.routeToSubscribe in both resolveButtonAction and canSaveCard.
         */
        const val REFERRAL_ROUTE = "subscription.card.change"
    }
}
