/*
 * Drives the payment confirmation screen, keeping all screen data in one state flow that each
 * method changes by copying the current state. A BNPL (Buy Now Pay Later) checkout runs as a
 * sequence of calls. startBnplCheckout sets a loading flag and navigates to the partner.
 * resumeCheckout then verifies the checkout and leaves for the return URL or the main screen.
 * resetCheckoutState2 clears the flags and refreshes. Other methods map screen events and contacts
 * into card-picker results and launch navigation or repository calls in coroutines.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.servicies.PaymentService

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.local.dto.pay.AdditionalInfo
import uz.click.evo.screens.payment.confirmation.PaymentConfirmationRoute

/**
 * The route supplies the serviceId reported in payment events and the optional return URL used
 * after checkout.
 */
class PaymentConfirmationViewModel(
    private val confirmationRepository: ConfirmationRepository,
    private val myHomeRepository: MyHomeRepository,
    private val notificationManager: InAppNotificationManager,
    private val systemInteractor: SystemInteractor,
    private val paymentService: PaymentService,
    private val route: PaymentConfirmationRoute
) : BaseViewModel() {

    companion object

    /**
     * Updates go through update or compareAndSet, so concurrent changes to different fields are
     * not lost.
     */
    private val _uiState = MutableStateFlow(PaymentConfirmationUiState())

    /**
     * Holds only the coroutine that navigates to the BNPL partner, so it is active only while that
     * navigation is in progress.
     */
    private var bnplJob: Job? = null

    // Replaces the current invoice status when the checkout state is reset.
    private var pendingInvoiceStatus: Long? = null

    /**
     * While this is null, notifyPaymentResult does nothing.
     */
    private var homeId: Long? = null

    /**
     * Updates the input text of the current payment result, if one is shown.
     */
    fun updateInputText(text: String) { _uiState.update { state ->
        val pickerState = state.resultState as? CardPickerState.Result
        // Text typed while no Result is shown is dropped, because the state is returned unchanged.
        if (pickerState != null) {
            state.copy(resultState = pickerState.copy(inputText = text))
        } else {
            state
        }
    } }

    /**
     * Resolves the current checkout and navigates to the route's return URL,
     * or to the main screen when the route has none.
     */
    fun resumeCheckout() {
        // An empty checkout id is treated the same as a missing checkout, and the BNPL spinner is
        // still cleared before returning.
        val checkoutReference = _uiState.value.bnpl.checkout?.checkoutId?.takeIf { it.isNotEmpty() }
        if (checkoutReference == null) {
            _uiState.update { it.copy(isBnplLoading = false) }
            return
        }

        _uiState.update { it.copy(isCheckoutLoading = true, isBnplLoading = false) }

        scope.launch {
            // A failed verification yields a null status, but navigation below still happens.
            val invoiceStatus = runCatching {
                checkoutService.verifyCode(checkoutReference)
            }.getOrNull()

            // Loading is cleared before navigating, whether or not verification succeeded.
            _uiState.update { it.copy(isCheckoutLoading = false) }

            val returnUrl = route.returnUrl
            // A null or empty return URL both lead to the main screen.
            if (returnUrl.isNullOrEmpty()) {
                navigator.navigate(NavigationAction3.NavigateToMain)
            } else {
                navigator.navigate(NavigationAction3.OpenReturnUrl(returnUrl, 2, invoiceStatus))
            }
        }
    }

    /**
     * Launches the BNPL (Buy Now Pay Later) checkout flow based on the selected partner.
     * Does nothing while a previous launch is active or when the checkout or card is missing.
     */
    fun startBnplCheckout() {
        // Repeated taps during an in-progress navigation are ignored.
        if (bnplJob?.isActive == true) return

        val bnplCheckout = _uiState.value.bnpl.checkout ?: return
        // The checkout id serves as the redirect URL, so an empty id aborts the launch.
        val redirectUrl = bnplCheckout.checkoutId.takeIf { it.isNotEmpty() } ?: return
        val cardId = _uiState.value.selectedCard?.id ?: return

        val bnplDestination = when (bnplCheckout.partner) {
            BnplPartner.Split -> NavigationAction3.OpenSplitBnpl(redirectUrl, cardId)

            BnplPartner.Jit -> {
                // Only the first plan is used; with no plans, an empty forward URL is passed.
                val forwardUrl = bnplCheckout.jitFormatBnplPlans.bnplPlans.firstOrNull()?.forwardUrl
                NavigationAction3.OpenJitBnpl(forwardUrl ?: "", redirectUrl, cardId)
            }

            // Returning here skips both the event and the loading flag, so the state is untouched.
            BnplPartner.None -> return
        }

        sendEvent(
            UiEvent.PaymentStarted(
                route.serviceId.toInt(),
                UiEvent.PaymentStarted.Source.BNPL
            )
        )

        // This flag stays set until resumeCheckout or resetCheckoutState2 clears it.
        _uiState.update { it.copy(isBnplLoading = true) }

        bnplJob = scope.launch {
            navigator.navigate(bnplDestination)
        }
    }

    /**
     * Resets the checkout flags, restoring a pending invoice status if one was kept, and refreshes the payment state.
     */
    fun resetCheckoutState2() {
        // The pending status and the reset flags are applied from one snapshot. If another update
        // lands in between, compareAndSet fails and the loop retries with fresh state.
        while (true) {
            val current = _uiState.value
            val resetBnplState = current.bnpl.copy(isCheckoutVisible = false)
            val newState = current.copy(
                invoiceStatus = pendingInvoiceStatus ?: current.invoiceStatus,
                isCheckoutLoading = false,
                isBnplLoading = false,
                isContactPickerShown = false,
                bnpl = resetBnplState
            )
            if (_uiState.compareAndSet(current, newState)) break
        }
        // The pending status is consumed once, so a later reset keeps whatever status is current.
        pendingInvoiceStatus = null
        refreshPaymentState()
    }

    /** Registers [consumeInAppNotification] as the in-app notification consumer. */
    fun createNotificationConsumer(): NotificationRegistration =
        notificationManager.register(::consumeInAppNotification)

    /**
     * Hides the BNPL warning.
     */
    fun clearWarning() { _uiState.update { state ->
        state.copy(bnpl = state.bnpl.copy(isWarningVisible = false))
    }
    }

    /** Navigates with the identity confirmation action. */
    fun requestRefresh() {
        scope.launch {
            navigator.navigate(NavigationAction3.ConfirmIdentity)
        }
    }

    /**
     * A null valueLabel becomes an empty string, and a null isPremiumCashBack counts as false.
     */
    fun List<AdditionalInfo>.mapCashBackInfos(): List<CashbackInfo2> =
        map { info ->
            CashbackInfo2(
                title = info.keyLabel,
                cashBackPhoneNumber = info.valueLabel.orEmpty(),
                cashBack = info.isCashBack,
                premiumCashBack = info.isPremiumCashBack == true
            )
        }

    /**
     * Navigates with the plan selected action.
     */
    fun dispatchPlanSelected() {
        scope.launch {
            navigator.navigate(NavigationAction3.PlanSelected)
        }
    }

    /**
     * Any payment type not listed falls back to the generic Payment source.
     */
    fun PaymentType.toPaymentSource(): UiEvent.PaymentStarted.Source = when (this) {
        is PaymentType.AutoPayment2 -> UiEvent.PaymentStarted.Source.AutoPaymentSave
        is PaymentType.YandexSubscription -> UiEvent.PaymentStarted.Source.YandexSubscribe
        is PaymentType.Invoice2 -> UiEvent.PaymentStarted.Source.InvoivePay
        is PaymentType.OrderCard -> UiEvent.PaymentStarted.Source.CardOrder
        else -> UiEvent.PaymentStarted.Source.Payment
    }

    /**
     * Stores the picked contact, dropping the "998" prefix from numbers longer than nine digits.
     */
    fun setCardDetails(number: String, name: String, imgUri: String) {
        // For example, "998123456789" (12 chars) becomes "123456789", and a 9-character number is
        // kept. A longer number without the prefix is unchanged.
        val cardPhone = if (number.length > 9) number.removePrefix("998") else number
        // Closing the picker and selecting the contact happen in one update, so observers never
        // see one without the other.
        _uiState.update {
            it.copy(
                isContactPickerShown = false,
                friendHelpContact = FriendHelpContact(
                    name = name,
                    phone = cardPhone,
                    cardImage = imgUri
                ),
                resultState = CardPickerState.ContactSelected
            )
        }
    }

    /**
     * Maps a [ScreenEvent2] to the corresponding [CardPickerState.Result].
     */
    fun ScreenEvent2.mapResultToState(): CardPickerState.Result =
        when (this) {
            is ScreenEvent2.Complete -> mapPaymentResult(this.response, this.status)

            is ScreenEvent2.FriendRequestSent -> copyPaymentDetails(
                ResultStatus.FRIEND_REQUEST,
                null,
                false,
                emptyList()
            )

            is ScreenEvent2.VerificationCode -> pendingResult()
            is ScreenEvent2.YandexSubscriptionCard -> pendingResult()
            is ScreenEvent2.YandexSubscription -> mapSubscriptionResult(this.response)
            is ScreenEvent2.AutoPayment -> mapMyHomeResult(this.response)
        }

    /**
     * Requests the card's invoice and marks the card as checked on success.
     */
    fun checkPaymentStatus(state: CardUIState) {
        // Runs synchronously before the request is launched.
        prepareCardCheck()
        scope.launch {
            runCatching {
                // Only success sets isCardChecked; on failure the flag is left as it was and the
                // error goes to handleError.
                cardsRepository.fetchInvoice(state.id)
            }.onSuccess {
                (uiState() as MutableStateFlow<PaymentConfirmationUiState>).update { current ->
                    current.copy(isCardChecked = true)
                }
            }.onFailure { error -> handleError(error) }
        }
    }

    /**
     * For example, SUCCESS gives 2 and PENDING gives 1. ERROR, UNKNOWN and FRIEND_REQUEST all give
     * -1, so the code alone cannot tell them apart.
     */
    fun ResultStatus.statusToCode(): Int =
        when (this) {
            ResultStatus.SUCCESS -> 2
            ResultStatus.PENDING -> 1
            ResultStatus.ERROR, ResultStatus.UNKNOWN -> -1
            ResultStatus.FRIEND_REQUEST -> -1
        }

    /**
     * Adds the payment to the current home, then shows a toast carrying the given status. Failures
     * go to handleError and no toast is shown.
     */
    fun notifyPaymentResult(paymentId: Long, status: String) {
        // The home id is captured when this is called, so a later change does not affect the
        // launched request.
        homeId?.let { currentHomeId ->
            scope.launch {
                runCatching {
                    myHomeRepository.addToMyHome(paymentId, currentHomeId)
                }.onSuccess {
                    navigator.navigate(NavigationAction3.ShowMyHomeAddedToast(status))
                }.onFailure { error ->
                    handleError(error)
                }
            }
        }
    }
}
