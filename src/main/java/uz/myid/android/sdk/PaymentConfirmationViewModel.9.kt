/*
 * Holds the payment confirmation screen state in one state flow and changes it through copy-based
 * updates as the user picks a card, toggles autopayment, chooses buy-now-pay-later partners or
 * sets a first payment amount. checkPayment fetches a payment by id and turns its status into a
 * result dialog stored in the state, sending events for failures and premium activation along the
 * way. Toggling autopayment and rebuilding split partners share pendingAmount: the selected card
 * id is stashed when autopayment turns on, then restored and cleared when it turns off or partners
 * are rebuilt. Most state-changing methods end by calling refreshItems or reloadCheckout.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.PaymentState

import java.math.BigDecimal
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.remote.adapter.ServiceType
import uz.click.evo.screens.payment.confirmation.PaymentConfirmationRoute

class PaymentConfirmationViewModel(
    private val balanceStore: TransactionRepository,
    private val settingsStore: SettingsRepository,
    private val cardRepository: SettingsStore,
    private val removedCardsStore: SettingsRepository,
    private val premiumRepository: SuspendDataSource2,
    private val dispatchers: DispatcherProvider,
    initial: PaymentConfirmationUiState,
    private val route: PaymentConfirmationRoute,
    private val cashbackList: List<CashbackInfo2>,
) : BaseViewModel() {

    /**
     * Built from the initial state and exposed below as a read-only StateFlow; changes go through
     * update with copy, so each change replaces the whole state.
     */
    private val _balanceState = MutableStateFlow(initial)
    val balanceState: StateFlow<PaymentConfirmationUiState> = _balanceState

    /**
     * Kept across results, because a response without an autopayment URL leaves the previous value
     * in place.
     */
    var autopaymentUrl: String? = null

    // Card id saved when autopayment is switched on, restored when it is switched off
    private var pendingAmount: Long? = null

    /**
     * A null selected checkout also counts as not Split, so the flag is cleared; the checkout is
     * reloaded in both cases.
     */
    fun refreshSplitSelection() {
        val selected = _balanceState.value.bnpl.selectedCheckout
        if (selected?.partner != BnplPartner.Split) {
            _balanceState.update { it.copy(isSplitSelected = false) }
        }
        reloadCheckout()
    }

    /**
     * The dialog is cleared at once, while the navigation action is sent later from a coroutine on
     * the event channel.
     */
    fun onChangeNumber(action: NavigationAction3) {
        clearPaymentState()
        scope.launch {
            eventChannel.send(action)
        }
    }

    /**
     * runCatching turns a failed fetch into null, so the loading flag is switched off whether the
     * call succeeded or threw. A null response or a null toPaymentResult leaves the state
     * unchanged, and a PENDING status returns without a dialog, so the payment can be checked
     * again.
     */
    fun checkPayment(paymentId: Long) {
        setButtonLoading(ActionType.CHECK_PAYMENT, true)
        scope.launch {
            val response = runCatching { balanceStore.fetchById(paymentId) }.getOrNull()
            setButtonLoading(ActionType.CHECK_PAYMENT, false)
            if (response != null) {
                response.toPaymentResult()?.let { result ->
                    if (result.status == PaymentStatus.PENDING) return@launch
                    (balanceState as MutableStateFlow<PaymentConfirmationUiState>).update {
                        it.copy(dialog = handlePaymentResponse(result.response, result.status))
                    }
                }
            }
        }
    }

    fun selectCard(card: CardUIState) {
        sendEvent(PaymentEvent.CardSelected(card.cardType))
        // With autopayment off, any stashed card id is dropped so a later toggle-off cannot
        // restore an older card.
        if (!_balanceState.value.bnpl.selectAutopayment) pendingAmount = null
        _balanceState.update {
            val state = it.copy(
                selectedCardId = card.id,
                lastSelectedCardId = card.id,
                hasChangedCard = true,
                showCardError = false,
                calculation = null,
                dialog = PaymentDialog.None
            )
            state
        }
        refreshItems()
    }

    /**
     * Maps PaymentStatus one to one onto ResultStatus and builds the result dialog. For example,
     * SUCCESS with service type PREMIUM sends PremiumEvent.Activated, starts a premium fetch whose
     * errors are ignored, and gives PremiumActivated, the congratulations subtitle, ToMain and
     * isSuccess false. SUCCESS for other services gives Paid along with the ad and analytics
     * fields. ERROR sends PaymentFailed with the current amount and uses the status description as
     * errorMessage.
     */
    private fun handlePaymentResponse(
        response: PaymentResponse,
        status: PaymentStatus
    ): PaymentDialog.Result2 {
        val resultStatus = when (status) {
            PaymentStatus.SUCCESS -> ResultStatus.SUCCESS
            PaymentStatus.ERROR -> ResultStatus.ERROR
            PaymentStatus.PENDING -> ResultStatus.PENDING
        }
        autopaymentUrl = response.autopaymentUrl ?: autopaymentUrl

        if (resultStatus == ResultStatus.ERROR)
            sendEvent(
                PaymentEvent.PaymentFailed(
                    description = response.paymentStatusDescription,
                    serviceId = route.serviceId,
                    amount = _balanceState.value.amount
                )
            )
        val isPremiumActivated =
            resultStatus == ResultStatus.SUCCESS && response.serviceType == ServiceType.PREMIUM
        if (isPremiumActivated) {
            sendEvent(PremiumEvent.Activated)
            scope.launch { runCatching { premiumRepository.fetchFirst() } }
        }
        val paymentId = response.paymentId
        // This local shadows the status parameter; it holds the response's payment status and is
        // passed on as paymentMethod.
        val status = response.paymentStatus
        val showCashback = !isPremiumActivated

        return copyPaymentDetails(
            resultStatus = resultStatus,
            paymentId = paymentId,
            isSuccess = showCashback,
            resultActions = buildResultActions(
                kind = resultStatus,
                paymentId = response.paymentId,
                ofdAvailable = response.ofdAvailable,
                serviceType = response.serviceType
            ),
            errorMessage = if (resultStatus != ResultStatus.SUCCESS && resultStatus != ResultStatus.PENDING) response.paymentStatusDescription else null,
            paymentState = when {
                isPremiumActivated -> PaymentState.PremiumActivated
                resultStatus == ResultStatus.SUCCESS -> PaymentState.Paid
                else -> PaymentState.None
            },
            subtitleKind = if (isPremiumActivated) SubtitleKind.PremiumCongratulations else SubtitleKind.None,
            ofdBarcodeData = response.ofdBarcodeData,
            ofdDateTime = response.datetime,
            paymentMethod = status,
            serviceTitle = response.serviceName ?: route.serviceName,
            serviceImage = response.image ?: route.serviceLogo,
            cashback = response.parameterValue ?: cashbackList.firstOrNull()?.value,
            adImage = if (resultStatus == ResultStatus.SUCCESS) response.adImage else null,
            adUrl = if (resultStatus == ResultStatus.SUCCESS) response.adUrl else null,
            analyticsVariable = if (resultStatus == ResultStatus.SUCCESS) response.analyticsVariable else null,
            analyticsViewVariable = if (resultStatus == ResultStatus.SUCCESS) response.analyticsViewVariable else null,
            primaryAction = if (isPremiumActivated) ResultPrimaryAction.ToMain else nextStep
        )
    }

    fun openClickPayOptions() {
        _balanceState.update {
            it.copy(bnpl = it.bnpl.copy(showClickPayOptions = true))
        }
    }

    /**
     * Does nothing and returns false unless a result dialog is showing; with isCashback false it
     * returns true without touching the input.
     */
    fun applyCashback(text: String, isCashback: Boolean): Boolean {
        if (_balanceState.value.dialog !is PaymentDialog.Result2) return false
        if (isCashback) updateInputText(text)
        return true
    }

    /**
     * Removes Split from the partners, selects the first remaining checkout (or null when none
     * remain), and turns autopayment off, restoring the stashed card id the same way toggling off
     * does.
     */
    fun updateSplitPartners() {
        _balanceState.update {
            val available = it.bnpl.checkouts.filter { c -> c.partner != BnplPartner.Split }
            val bnpl = it.bnpl.copy(
                available = available.isNotEmpty(),
                partners = available.toImmutableList(),
                selectedCheckout = available.firstOrNull(),
                selectAutopayment = false,
            )
            it.copy(
                selectedCardId = pendingAmount ?: it.selectedCardId,
                bnpl = bnpl,
            )
        }
        pendingAmount = null
        refreshItems()
    }

    fun clearPaymentState() {
        _balanceState.update { it.copy(dialog = PaymentDialog.None) }
    }

    fun setFirstPaymentAmount(firstPaymentAmount: BigDecimal) {
        sendEvent(PaymentEvent.FirstPaymentAmountChanged)
        _balanceState.update {
            it.copy(bnpl = it.bnpl.copy(firstPaymentAmount = firstPaymentAmount))
        }
    }

    /**
     * Turning on stashes the current card id, clears the calculation and picks the default card.
     * Turning off restores the stash, or keeps the current card if nothing was stashed. For
     * example, with card 7 selected, toggling on sets pendingAmount to 7 and selects the default
     * card; toggling off selects 7 again and clears pendingAmount.
     */
    fun toggleAutopayment() {
        val enabled = _balanceState.value.bnpl.selectAutopayment
        sendEvent(PaymentEvent.AutopaymentToggled(!enabled))
        if (!enabled) {
            pendingAmount = _balanceState.value.selectedCardId
            _balanceState.update {
                it.copy(calculation = null, bnpl = it.bnpl.copy(selectAutopayment = true))
            }
            selectDefaultCard()
            refreshItems()
            return
        }
        _balanceState.update {
            val newStateSl = it.bnpl.copy(selectAutopayment = false)
            it.copy(selectedCardId = pendingAmount ?: it.selectedCardId, bnpl = newStateSl)
        }
        pendingAmount = null
        refreshItems()
    }

    /**
     * As a data class it compares by account, currency and amount, so two keys built from the same
     * three values are equal.
     */
    private data class CalculationKey(
        val accountId: Long?,
        val currency: CurrencyCode?,
        val amount: BigDecimal,
    )

    companion object
}
