/*
 * Drives one home-utility payment screen: it turns the account identified by the navigation route
 * into UI state, and turns user actions into analytics calls and one-shot navigation events. Two
 * streams fill the state. observeAccount collects repository account updates into the displayed
 * fields, and pollPaymentStatus fetches the auto-payment status once and again on request. Both
 * record their results so that trySendViewEvent can send the single screen-view event only after
 * both have arrived. paymentInfo stays null until the first account emission, so receipts and
 * payment confirmation do nothing before then.
 */
package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.screens.myhome.paymentdetails.HomePaymentDetailsNavRoute
import uz.click.evo.screens.myhome.paymentdetails.MyHomePaymentNavArgs

class PaymentDetailsViewModel(
    private val repository: MyHomePaymentDetailsRepository,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    savedStateHandle: SavedStateHandle,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {

    /**
     * The typed route is decoded from the saved-state arguments; its homeId and accountId key
     * every repository call and analytics event below.
     */
    private val navRoute: HomePaymentDetailsNavRoute = savedStateHandle.toRoute<HomePaymentDetailsNavRoute>()

    /**
     * Seeded from the route alone, so the title and push flag are present before any repository
     * data arrives.
     */
    val state = MutableStateFlow(
        HomePaymentDetailsUiState(
            homeId = navRoute.homeId,
            homeTitle = navRoute.homeTitle,
            isFromPushNotification = navRoute.fromPushNotification
        )
    )

    /**
     * Filled from each account emission and copied with the entered amount when navigating to
     * confirmation.
     */
    private var paymentInfo: MyHomePaymentNavArgs? = null
    private var accountSummary: AccountSummary? = null
    /**
     * Holds the last fetched auto-payment status; it stays null if the status request fails, which
     * keeps trySendViewEvent from firing.
     */
    private var notifyFlag: Boolean? = null
    /**
     * Set when the auto-pay deep link is opened, so that reloadIfPending re-fetches the status
     * once the user returns.
     */
    private var pendingReload: Boolean = false
    private var eventSent: Boolean = false
    /**
     * Created with default arguments (no replay, no buffer), so an event emitted while nothing
     * collects eventFlow is not delivered to later collectors.
     */
    private val events = MutableSharedFlow<Action2>()

    val eventFlow: SharedFlow<Action2> = events.asSharedFlow()

    /**
     * Both calls launch in viewModelScope, so account collection and the status request run
     * concurrently.
     */
    init {
        observeAccount()
        pollPaymentStatus()
    }

    fun onCloseRequested() {
        emitEvent(Action2.HideKeyboard)
        emitEvent(Action2.NavigateBack)
    }

    fun onDetailsClicked() {
        trackOption(HomeAnalyticsEvent.PaymentOption.HOME_PAYMENT_OPTIONS_DETAILS)
        state.update { it.copy(isDetailsBottomSheetVisible = true) }
    }

    fun onNotificationClicked() {
        trackOption(HomeAnalyticsEvent.PaymentOption.HOME_PAYMENT_OPTIONS_NOTIFICATION)
        state.update { it.copy(showNotificationTypeSheet = true) }
    }

    fun onDeleteOptionClicked() {
        trackOption(HomeAnalyticsEvent.PaymentOption.HOME_PAYMENT_OPTIONS_DELETE)
        state.update { it.copy(isDeleteDialogVisible = true) }
    }

    fun onDeleteConfirmed() {
        sendEvent(
            HomeAnalyticsEvent.DialogButtonClick(
                navRoute.homeId,
                state.value.serviceId,
                HomeAnalyticsEvent.DialogButton.HOME_DIALOG_BUTTON_DELETE
            )
        )
        state.update { it.copy(isDeleteDialogVisible = false) }
        state.update { it.copy(isDeleting = true) }
        // Both the success and failure paths finish the job, so the completion handler always
        // clears isDeleting.
        viewModelScope.launch {
            runCatching {
                repository.deleteAccount(navRoute.accountId)
            }.onSuccess {
                emitEvent(Action2.NavigateBack)
            }.onFailure { handleError(it) }
        }.invokeOnCompletion { _ ->
            // Runs on success and on failure alike
            state.update { it.copy(isDeleting = false) }
        }
    }

    fun onDeleteCancelled() {
        sendEvent(
            HomeAnalyticsEvent.DialogButtonClick(
                navRoute.homeId,
                state.value.serviceId,
                HomeAnalyticsEvent.DialogButton.HOME_DIALOG_BUTTON_CANCEL
            )
        )
        state.update { it.copy(isDeleteDialogVisible = false) }
    }

    fun onNotifyDate() {
        hideNotificationTypeSheet()
        // Day and time are passed as null when no notification schedule exists.
        emitEvent(Action2.NavigateToDateNotification(navRoute.homeId, navRoute.accountId, state.value.notificationSchedule?.day, state.value.notificationSchedule?.time))
        sendEvent(HomeAnalyticsEvent.NotifyClick(navRoute.homeId, HomeAnalyticsEvent.NotifyType.HOME_PAYMENT_NOTIFY_DATE))
    }

    fun onNotifyBalance() {
        hideNotificationTypeSheet()
        // toPlainString avoids exponent notation, so a threshold stored as 1E+5 is passed as
        // "100000".
        emitEvent(Action2.NavigateToBalanceNotification(navRoute.homeId, navRoute.accountId, state.value.notificationBalance?.toPlainString()))
        sendEvent(HomeAnalyticsEvent.NotifyClick(navRoute.homeId, HomeAnalyticsEvent.NotifyType.HOME_PAYMENT_NOTIFY_BALANCE))
    }

    fun onShareClicked() {
        emitEvent(Action2.CopyToClipboard(state.value.account))
    }

    fun onReceiptsClicked() {
        trackOption(HomeAnalyticsEvent.PaymentOption.HOME_PAYMENT_OPTIONS_RECEIPTS)
        // Analytics is tracked first, so the click is recorded even when paymentInfo has not
        // arrived yet.
        val info = paymentInfo ?: return
        emitEvent(Action2.NavigateToReports(info.serviceTitle, info.serviceId))
    }

    fun onDismiss() {
        state.update { it.copy(showMaintenanceDialog = false) }
        emitEvent(Action2.NavigateBack)
    }

    fun onAmountConfirmed() {
        // Text that does not parse, such as blank input or "12 500" with a space, returns here
        // before anything is saved or tracked.
        val amount = state.value.amountInput.toBigDecimalOrNull() ?: return
        val info = paymentInfo?.copy(amount = amount)
        // A null paymentInfo skips only the navigation; the amount is still saved and the click
        // still tracked.
        if (info != null) {
            emitEvent(Action2.NavigateToConfirmation(info))
        }
        repository.saveLastAmount(navRoute.accountId, state.value.amountInput)
        sendEvent(
            HomeAnalyticsEvent.PaymentClick(
                navRoute.homeId,
                state.value.serviceId,
                amount,
                HomeAnalyticsEvent.Screen.HOME_PAYMENT_VIEW_MAIN,
                state.value.autoPaymentEnabled
            )
        )
    }

    fun onAutoPayClicked() {
        trackOption(HomeAnalyticsEvent.PaymentOption.HOME_PAYMENT_OPTIONS_AUTOPAY)
        // A null or empty URL exits before pendingReload is set, so no reload follows.
        if (state.value.autoPayUrl.isNullOrEmpty()) {
            return
        }
        pendingReload = true
        val url = state.value.autoPayUrl ?: return
        emitEvent(Action2.OpenDeepLink(url))
        // The auto-pay click event is sent only when auto payment is currently off.
        if (!state.value.autoPaymentEnabled) {
            sendEvent(HomeAnalyticsEvent.AutoPayClick(navRoute.homeId, state.value.serviceId))
        }
    }

    /**
     * The last argument reports whether a date notification schedule is configured.
     */
    private fun trackOption(action: HomeAnalyticsEvent.PaymentOption) {
        sendEvent(
            HomeAnalyticsEvent.PaymentOptionClick(
                navRoute.homeId,
                state.value.serviceId,
                action,
                state.value.autoPaymentEnabled,
                state.value.notificationSchedule != null
            )
        )
    }

    fun setAmountInput(value: TextFieldValue) {
        state.update { it.copy(inputAmount = value) }
    }

    fun onHintSelected(hintId: Long) {
        // An id not present in lastPayments leaves the input unchanged.
        val hint = state.value.lastPayments.firstOrNull { it.id == hintId } ?: return
        // Cursor is placed at the end of the inserted amount
        val value = TextFieldValue(hint.hint, TextRange(hint.hint.length))
        state.update { it.copy(inputAmount = value) }
    }

    fun hideNotificationTypeSheet() {
        state.update {
            it.copy(showNotificationTypeSheet = false)
        }
    }

    fun hideDetails() {
        state.update {
            it.copy(isDetailsBottomSheetVisible = false)
        }
    }

    /**
     * Each event gets its own coroutine, because emit suspends while a collector is still handling
     * the previous event.
     */
    private fun emitEvent(event: Action2) {
        viewModelScope.launch {
            events.emit(event)
        }
    }

    /**
     * The flag is cleared before polling, so one deep-link visit triggers at most one status
     * reload.
     */
    fun reloadIfPending() {
        if (!pendingReload) {
            return
        }
        pendingReload = false
        pollPaymentStatus()
    }

    private fun observeAccount() {
        repository.observeAccount(navRoute.accountId)
            .onEach { account ->
                if (navRoute.fromPushNotification && account.account.maintenance) {
                    state.update {
                        it.copy(showMaintenanceDialog = true)
                    }
                }
                val details = account.details.map { with(MyHomeMappers) { it.toDetailItem() } }.toImmutableList()
                val payments = account.lastPayments.map { with(MyHomeMappers) { it.toPaymentItem() } }.toImmutableList()
                state.update { current ->
                    // Keep the typed amount unless it is blank; otherwise prefill it from the account
                    val amountInput = current.inputAmount.takeUnless { current.amountInput.isBlank() }
                        ?: run {
                            val amount = account.account.amount
                            // For example, a blank input with an account amount of 12000 becomes
                            // "12000", while a null amount or one that fails isPositive gives an
                            // empty field.
                            if (amount != null && amount.isPositive()) {
                                TextFieldValue(amount.toPlainString())
                            } else {
                                TextFieldValue()
                            }
                        }
                    current.copy(
                        serviceId = account.account.serviceId,
                        serviceTitle = account.account.title,
                        account = account.account.account,
                        balance = account.account.balance,
                        hasInfo = account.account.hasInfo,
                        isMaintenance = account.account.maintenance,
                        logo = account.account.logo,
                        minLimit = account.account.minLimit,
                        maxLimit = account.account.maxLimit,
                        commissionPercent = account.account.commissionPercent,
                        commissionMinAmount = account.account.commissionMinAmount,
                        label = account.account.label,
                        autoPayUrl = account.account.autoPayUrl,
                        details = details,
                        lastPayments = payments,
                        inputAmount = amountInput,
                        notificationSchedule = with(MyHomeMappers) { account.account.toNotificationSchedule() },
                        notificationBalance = account.account.notificationAmount
                    )
                }
                // Recording this summary is one half of the condition that trySendViewEvent waits
                // for.
                accountSummary = AccountSummary(
                    serviceId = account.account.serviceId,
                    balance = account.account.balance
                )
                trySendViewEvent()
                // Assigned on every emission, so receipts and confirmation always use the latest
                // account data.
                paymentInfo = FlowUtils.toPaymentInfo(account, navRoute.homeId)
            }
            .onStart {
                // onStart runs before the first emission of each collection, so handlePushOpened
                // is called once per collection and only for push launches.
                if (navRoute.fromPushNotification) {
                    repository.handlePushOpened(navRoute.homeId)
                }
            }
            .launchIn(viewModelScope)
    }

    private fun pollPaymentStatus() {
        viewModelScope.launch {
            // The shimmer is switched on for every poll, including reloads after auto-pay.
            state.update { it.copy(showShimmer = true) }
            runCatching {
                repository.getPaymentStatus(navRoute.accountId)
            }.onSuccess { status ->
                state.update {
                    it.copy(
                        autoPaymentStatusUrl = status.url,
                        autoPaymentEnabled = status.status,
                        autoPaymentInterval = status.interval,
                        autoPaymentAmount = status.amount
                    )
                }
                // Recording this flag is the other half of the view-event condition; whichever
                // stream finishes second triggers the send.
                notifyFlag = status.status
                trySendViewEvent()
                // Both paths wait 200 ms before hiding the shimmer, so it stays visible for at
                // least that long even when the request returns immediately.
                delay(200L)
                state.update { it.copy(showShimmer = false) }
            }.onFailure {
                delay(200L)
                state.update { it.copy(showShimmer = false) }
            }
        }
    }

    // Sends the screen view event once, after both the account and the status are known
    private fun trySendViewEvent() {
        // This guard stops further account emissions or status reloads from sending the view event
        // again.
        if (eventSent) {
            return
        }
        val summary = accountSummary ?: return
        val enabled = notifyFlag ?: return
        sendEvent(
            HomeAnalyticsEvent.PaymentView(
                navRoute.homeId,
                summary.balance,
                summary.serviceId,
                enabled,
                HomeAnalyticsEvent.Screen.HOME_PAYMENT_VIEW_MAIN
            )
        )
        eventSent = true
    }

}
