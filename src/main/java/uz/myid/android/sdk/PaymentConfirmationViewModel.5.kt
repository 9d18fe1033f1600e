/*
 * Drives a payment confirmation screen. User actions and payment outcomes become navigation
 * actions sent on nav, UI events sent through sendUiEvent, analytics logs, and updates to one
 * MutableStateFlow of PaymentConfirmationUiState. Most branches depend on the current _state value
 * and on the injected route, mainly its origin (from) and serviceId. The pay-later (bnpl) flow
 * keeps state across calls: applyCheckout saves the selected card id in pendingAmount, and
 * resetCheckoutState puts that card back and clears it. Each navigation send is launched in
 * viewModelScope, so it runs asynchronously to the state updates around it.
 */
package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope

import java.math.BigDecimal
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.screens.payment.confirmation.PaymentConfirmationFrom
import uz.click.evo.screens.payment.confirmation.PaymentConfirmationRoute

class PaymentConfirmationViewModel(
    private val appEventAnalytics: AppEventAnalytics,
    private val route: PaymentConfirmationRoute,
    private val payArgs: PaymentRequestArgs?,
) : BaseViewModel() {

    /**
     * Reading this lateinit before assignment throws UninitializedPropertyAccessException, which
     * is why hasJitDiscount checks isInitialized first.
     */
    private lateinit var actionItems: List<ResultActionItem>

    // Selected card saved when a checkout is applied, restored when the checkout is reset.
    private var pendingAmount: Long? = null
    /**
     * Read only by processEntryIntent, where it must be true for a merchant entry to go back to
     * services.
     */
    private var isLoading = false

    private val _state = MutableStateFlow(PaymentConfirmationUiState())

    /**
     * Picks the first matching exit. A deeplink entry with a non-empty returnUrl opens that URL. A
     * merchant entry that is loading and has request args goes back to services with them.
     * Anything else sends a plain Back, for example a MERCHANT entry whose payArgs is null.
     */
    fun processEntryIntent() {
        val returnUrl = route.returnUrl
        if (route.from == PaymentConfirmationFrom.PAYMENT_CONFIRM_DEEPLINK && !returnUrl.isNullOrEmpty()) {
            viewModelScope.launch {
                nav.send(NavigationAction.OpenReturnUrl(returnUrl, -10000, null))
            }
            return
        }
        // args is null when no request args were injected, which rules out the merchant branch.
        val args = payArgs?.toBundle()
        if (route.from == PaymentConfirmationFrom.MERCHANT && isLoading && args != null) {
            viewModelScope.launch {
                nav.send(NavigationAction.BackToServices(args))
            }
            return
        }
        viewModelScope.launch {
            nav.send(NavigationAction.Back)
        }
    }

    /**
     * Toggle-style buttons send only ActionToggled. SAVE sends ActionClicked and then SaveClicked,
     * in that order. Every other type sends ActionClicked. Each event carries the analytics name
     * and the route's serviceId.
     */
    fun onActionButtonClicked(button: OperationButtonItem) {
        val analyticsName = actionToAnalyticsName(button.buttonType)
        when (button.buttonType) {
            ActionType.FAVORITE, ActionType.MY_HOME, ActionType.AUTO_PAY -> {
                sendUiEvent(UiEvent.ActionToggled(analyticsName, route.serviceId))
            }

            ActionType.SAVE -> {
                sendUiEvent(UiEvent.ActionClicked(analyticsName, route.serviceId))
                sendUiEvent(UiEvent.SaveClicked(analyticsName, route.serviceId))
            }

            else -> {
                sendUiEvent(UiEvent.ActionClicked(analyticsName, route.serviceId))
            }
        }
    }

    /**
     * NoneStatus navigates nowhere. NotActiveWallet also returns without navigating when no card
     * of the wallet type has an accountId.
     */
    fun dispatchWalletAction() {
        val currentStatus = _state.value.walletStatus
        val navAction = when (currentStatus) {
            WalletStatus.NoWallet -> NavigationAction.OpenCreateWallet
            WalletStatus.NotActiveWallet -> {
                val clickCardId = _state.value.cards
                    .firstOrNull { it.cardType == CardTypes.walletCardType() }
                    ?.accountId
                    ?: return
                NavigationAction.OpenActivateWallet(clickCardId)
            }

            WalletStatus.NotUnlimWallet -> NavigationAction.OpenIdentification
            WalletStatus.BuyPremium -> NavigationAction.OpenPremium
            WalletStatus.NoneStatus -> return
        }
        viewModelScope.launch {
            nav.send(navAction)
        }
    }

    /**
     * SUCCESS starts the asynchronous category event and logs the success view. ERROR logs the
     * status description. PENDING and any other event except MyHome are ignored.
     */
    fun handlePaymentResult(result: ScreenEvent) {
        when (result) {
            is ScreenEvent.Completed -> when (result.status) {
                PaymentStatus.SUCCESS -> {
                    sendCategoryEvent()
                    appEventAnalytics.logEvent(PaymentConfirmationAnalytics.PaymentSuccessViewEvent)
                }

                PaymentStatus.ERROR -> {
                    sendAnalyticsEvent(result.response.paymentStatusDescription)
                }

                PaymentStatus.PENDING -> return
            }

            is ScreenEvent.MyHome -> openMyHome()
            else -> return
        }
    }

    /**
     * walletStatus is reset to NoneStatus before the wallet event is sent. A second call right
     * after the first therefore returns early and sends nothing.
     */
    fun payWithWallet() {
        val methodParam = when (_state.value.walletStatus) {
            WalletStatus.NoWallet -> "NO_WALLET"
            WalletStatus.NotActiveWallet -> "NOT_ACTIVE_WALLET"
            WalletStatus.NotUnlimWallet -> "NOT_UNLIM_WALLET"
            WalletStatus.BuyPremium -> "BUY_PREMIUM"
            WalletStatus.NoneStatus -> return
        }

        _state.update { it.copy(walletStatus = WalletStatus.NoneStatus) }
        viewModelScope.launch {
            bannerDataStore.sendWalletEvent(false, "PAY", methodParam)
        }
    }

    fun sendCategoryEvent() {
        viewModelScope.launch {
            // A failed lookup or a missing merchant gives a null category, and the success event
            // is still sent.
            val category = runCatching {
                merchantServicesRepository.getServiceMerchant(route.serviceId)?.categoryId
            }.getOrNull()
            sendUiEvent(
                UiEvent.PaymentSucceeded(
                    serviceId = route.serviceId.toInt(),
                    categoryValue = category,
                    source = source(),
                    amount = state.value.amount,
                )
            )
        }
    }

    /**
     * The elvis keeps the first saved card across repeated applies. For example, with card 5
     * selected, applying checkout A saves 5; if the default selection then moves to 7, applying
     * checkout B still keeps 5.
     */
    fun applyCheckout(checkout: BnplDto) {
        pendingAmount = pendingAmount ?: _state.value.selectedCardId
        sendUiEvent(UiEvent.BnplModeChanged(true))
        // Only an active Jit checkout supplies an amount: the first payment of its first plan. Any
        // other checkout, or a missing plan or payment, keeps the previous bnplAmount.
        val amount = if (checkout.partner != BnplPartner.Jit || !checkout.isActive) {
            null
        } else {
            val check = checkout.jitFormatBnplPlans.bnplPlans.firstOrNull()
            val openBank = check?.bnplPayments?.firstOrNull()
            openBank?.amount?.let { BigDecimal(it) }
        }

        _state.update {
            it.copy(
                bnplError = null,
                bnpl = it.bnpl.copy(
                    selectedCheckout = checkout,
                    isOptionSelected = true,
                    bnplAmount = amount ?: it.bnpl.bnplAmount,
                )
            )
        }
        // Both calls run after the update, so any read of _state inside them sees the chosen
        // checkout.
        selectDefaultCard()
        refreshItems()
    }

    /**
     * Changes state only while the dialog is a PaymentResultState. Every button of the given type
     * gets the flag, and all other buttons stay as they are.
     */
    fun setButtonLoading(type: ActionType, loading: Boolean) {
        _state.update { current ->
            val paymentResult = current.dialog as? CardPickerState.PaymentResultState
            if (paymentResult == null) return@update current
            current.copy(
                dialog = paymentResult.copy(
                    buttons = paymentResult.buttons.map { button ->
                        if (button.buttonType == type) {
                            button.copy(isLoading = loading)
                        } else {
                            button
                        }
                    }.toImmutableList()
                )
            )
        }
    }

    /**
     * Uses the selected checkout's URL. If there is no selected checkout, or its URL is null, it
     * uses the first Jit checkout's URL. If neither exists, it does nothing.
     */
    fun openProviderUrl() {
        val currentState = _state.value.bnpl
        val checkout = currentState.selectedCheckout
        val url = checkout?.frontendProviderUrl
            ?: currentState.checkouts
                .find { it.partner == BnplPartner.Jit }
                ?.frontendProviderUrl
        if (url == null) return
        viewModelScope.launch {
            nav.send(NavigationAction.OpenLink(url))
        }
    }

    /**
     * Only INDOOR and MERCHANT entries can qualify. Any card of the wallet type makes the result
     * false. Otherwise the action item that matches the selected card's type and isClickCard must
     * have a percent above 0.0. No match, or a percent of 0.0, gives false.
     */
    fun hasJitDiscount(): Boolean {
        if (route.from != PaymentConfirmationFrom.INDOOR && route.from != PaymentConfirmationFrom.MERCHANT) {
            return false
        }
        val hasWalletCard = _state.value.cards.any { card ->
            card.cardType == CardTypes.walletCardType()
        }
        if (!hasWalletCard) {
            // Without assigned actionItems there is no discount to report.
            if (!::actionItems.isInitialized) return false
            val selectedCard = _state.value.selectedCard ?: return false
            val discount = actionItems.find { item ->
                item.type == selectedCard.cardType && item.isClickCard == selectedCard.isClickCard
            }
            return (discount?.percent ?: 0.0) > 0.0
        }
        return false
    }

    /**
     * The bnpl state is rebuilt from its defaults and keeps only showHint. pendingAmount is
     * cleared afterwards, so the next applyCheckout saves the card selected at that moment.
     */
    fun resetCheckoutState() {
        _state.update { current ->
            val resetAmount = pendingAmount ?: current.selectedCardId
            current.copy(
                selectedCardId = resetAmount,
                isBnplInfoShown = false,
                isBnplOfferShown = false,
                isBnplProviderShown = false,
                bnpl = BnplUiState(showHint = current.bnpl.showHint),
            )
        }
        pendingAmount = null
        refreshItems()
    }

    /**
     * compareTo is used instead of equals so that a zero with any scale, such as 0.00, counts as
     * zero. A null isTrialSubscription counts as not a trial.
     */
    fun isPayable(): Boolean {
        return _state.value.amount.compareTo(BigDecimal.ZERO) != 0 && route.isTrialSubscription != true
    }

    /**
     * Tapping the checkout that is already selected toggles autopayment instead of applying it
     * again.
     */
    fun onCheckoutSelected(checkout: BnplDto) {
        val currentState = _state.value.bnpl
        if (currentState.isOptionSelected && currentState.selectedCheckout?.checkoutId == checkout.checkoutId) {
            toggleAutopayment()
        } else {
            applyCheckout(checkout)
        }
    }

    /**
     * Sends the three events in this order, then returns the dialog to the card picker.
     */
    fun clearPaymentState() {
        sendUiEvent(UiEvent.DismissResult)
        sendUiEvent(UiEvent.ResetResult)
        sendUiEvent(UiEvent.RestartPayment(route.serviceId))
        _state.update { it.copy(dialog = CardPickerState.CardPicker) }
    }

    fun openOfferUrl(offerUrls: OfferUrls) {
        // Sent before the checkout check, so it fires even when no checkout is selected and no
        // link opens.
        sendUiEvent(UiEvent.OfferOpened)

        val checkout = _state.value.bnpl.selectedCheckout
        if (checkout != null) {
            val url = when (checkout.partner) {
                BnplPartner.Split -> offerUrls.splitOfferUrl
                // Split uses its offer URL as given, while the Jit URL is built from the checkout.
                // None opens nothing.
                BnplPartner.Jit -> buildOfferUrl(checkout, offerUrls.jitOfferUrl)
                BnplPartner.None -> return
            }

            viewModelScope.launch {
                nav.send(NavigationAction.OpenLink(url))
            }
        }
    }
}
