/*
 * Holds a payment confirmation screen's UI state in one MutableStateFlow and updates it by
 * copying. Collectors for wallet status and flags each change only their own fields. Screen
 * results, clicks and service outcomes become navigation actions sent through an event channel,
 * next to analytics events and a default-card choice. Collectors started by the observe methods
 * run in `scope` until it ends, so each further call to them starts another set of collectors.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.isActive

import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.remote.adapter.ServiceType
import uz.click.evo.screens.payment.confirmation.PaymentConfirmationFrom
import uz.click.evo.screens.payment.confirmation.PaymentConfirmationRoute

class PaymentConfirmationViewModel internal constructor(
    private val route: PaymentConfirmationRoute,
) : BaseViewModel() {
    /**
     * Every write goes through update with copy, which retries on contention, so concurrent
     * collectors do not overwrite each other's fields.
     */
    private val state = MutableStateFlow(PaymentConfirmationUiState())
    private var cardState: Job? = null
    /**
     * Sending is a suspending call, so methods that are not suspending send from inside
     * scope.launch.
     */
    private val actionProcessor = EventChannel<Any>()
    fun observeWalletStates() {
        // Screens opened from any other origin never get a wallet status and keep the default from
        // PaymentConfirmationUiState.
        if (route.from == PaymentConfirmationFrom.INDOOR || route.from == PaymentConfirmationFrom.MERCHANT || route.from == PaymentConfirmationFrom.INVOICE) {
            // combine emits only after all five flows have emitted once, then rebuilds the status
            // from the latest values on any later emission.
            combine(
                analyticsTracker.getRepository(),
                repository.loadE(),
                repository.loadC(),
                bannerDataStore.observeState("PAY", "NO_WALLET"),
                bannerDataStore.observeState("PAY", "NOT_ACTIVE_WALLET")
            ) { wallet, isWalletEnabled, isWalletActive, noWalletBanner, notActiveWalletBanner ->
                buildWalletStatus(wallet, isWalletEnabled, isWalletActive, noWalletBanner, notActiveWalletBanner)
            }.onEach { walletStatus ->
                state.update { currentState ->
                    currentState.copy(walletStatus = walletStatus)
                }
            }.launchIn(scope)
        }
    }

    fun observeFlags() {
        repository.loadR().onEach { result ->
            state.update { currentState -> currentState.copy(isCalculationInProgress = result) }
        }.launchIn(scope)
        // The same loadE flow feeds the wallet combine; here both null and false become
        // payAttemptSettled = false.
        repository.loadE().onEach { result ->
            state.update { currentState -> currentState.copy(payAttemptSettled = result == true) }
        }.launchIn(scope)
        settingsDataStore.observeSetting16().onEach { result ->
            state.update { currentState -> currentState.copy(isMainCardAccountAllowed = result) }
        }.launchIn(scope)
    }

    /**
     * The branches are checked in order, and it returns true only when a (mode, result) pair
     * matched and its action was sent; false leaves the result to the caller.
     */
    suspend fun handleResultAction(mode: PaymentType, result: ScreenEvent3): Boolean {
        return when {
            mode is PaymentType.AutoPayment && result is ScreenEvent3.AutoPaymentSaved -> {
                actionProcessor.send(NavigationAction3.OpenAutoPaymentScreen(route.isOpenedFromPayment))
                true
            }

            mode is PaymentType.YandexSubscription && mode.isCardChange() && result is ScreenEvent3.YandexCardChanged -> {
                actionProcessor.send(NavigationAction3.OpenNotificationSettings)
                true
            }

            mode is PaymentType.OrderCard && result is ScreenEvent3.Completed && result.status == PaymentStatus.SUCCESS -> {
                actionProcessor.send(NavigationAction3.OpenOrderCardSuccess)
                true
            }

            else -> false
        }
    }

    suspend fun handleServiceResult(result: ScreenEvent3): Boolean {
        // Returns false without sending when the result is not Completed, the status is not
        // SUCCESS, the response is null, or the service type is neither ticket kind.
        return when (val completed = (result as? ScreenEvent3.Completed) ?: return false) {
            else -> {
                val response = completed.takeIf { it.status == PaymentStatus.SUCCESS }?.response ?: return false
                when (response.serviceType) {
                    ServiceType.WEB_TICKET -> {
                        val paymentId = response.paymentId ?: return false
                        actionProcessor.send(NavigationAction3.OpenWebTicket(paymentId))
                        true
                    }

                    ServiceType.TRANSPORT_TICKET -> {
                        actionProcessor.send(NavigationAction3.OpenTransportTicket(response, route.serviceLogo))
                        true
                    }

                    else -> false
                }
            }
        }
    }

    /**
     * The click event is tracked only when the open dialog is a PaymentResultState with a
     * non-empty event name, but the link is opened in every case.
     */
    fun submitPayload(link: String) {
        (state.value.dialog as? CardPickerState.PaymentResultState)?.adAnalyticsClickEvent?.let { eventName ->
            if (eventName.isNotEmpty()) {
                appEventAnalytics.trackEvent(eventName)
            }
        }
        scope.launch {
            actionProcessor.send(NavigationAction3.OpenLink(link))
        }
    }

    fun buildSaveItem(): OperationButtonItem? {
        val operations = buildList {
            if (route.favoritePermission) {
                add(OperationButtonItem(OperationType.FAVORITE))
            }
            if (route.myHomePermission) {
                add(OperationButtonItem(OperationType.MY_HOME))
            }
            if (route.autoPaymentPermission) {
                add(OperationButtonItem(OperationType.AUTO_PAY))
            }
        }

        // Example: favorite and auto-pay allowed, my-home not, gives SAVE with sub-items
        // [FAVORITE, AUTO_PAY]; with no permissions the method returns null.
        return if (operations.isEmpty()) null else OperationButtonItem(OperationType.SAVE, subItems = operations.toImmutableListView())
    }

    /**
     * The view counterpart of the click tracking in submitPayload: it tracks the view event only
     * and sends no navigation.
     */
    fun showNotice() {
        (state.value.dialog as? CardPickerState.PaymentResultState)?.adAnalyticsViewEvent?.let { eventName ->
            if (eventName.isNotEmpty()) {
                appEventAnalytics.trackEvent(eventName)
            }
        }
    }

    // Picks the first active allowed card whose balance covers the amount, otherwise the last allowed one.
    fun selectDefaultCard() {
        // Does nothing when there are no BNPL account ids, when the current card is already one of
        // them, or when none of the allowed cards is active.
        val accountIds = state.value.bnpl.accountIds
        if (accountIds.isEmpty()) {
            return
        }
        val currentCard = state.value.selectedCard
        if (currentCard != null && currentCard.accountId in accountIds) {
            return
        }
        val availableCards = state.value.cards.filter { card -> card.isActive && card.accountId in accountIds }
        if (availableCards.isEmpty()) {
            return
        }
        val targetAmount = state.value.bnpl.amount ?: state.value.amount
        // A null balance counts as zero. With a target of 100: balances 50 and 120 pick the 120
        // card, while balances 50 and 80 pick the 80 card as the last in the list.
        val selectedCard = availableCards.firstOrNull { card -> (card.balance ?: BigDecimal.ZERO) >= targetAmount } ?: availableCards.last()
        state.update { currentState ->
            currentState.copy(selectedCardId = selectedCard.accountId)
        }
        // Runs only after selectedCardId is stored, so the refresh reads the new selection.
        refreshItems()
    }

    fun onPayClicked() {
        // The dialog is read before clearPaymentState, so the event shows the dialog as it was at
        // the moment of the click.
        sendEvent(
            if (state.value.dialog == CardPickerState.CardPicker) {
                UiEvent.CardPickerOpen
            } else {
                UiEvent.CardPickerClosed
            }
        )
        clearPaymentState()
        scope.launch {
            actionProcessor.send(NavigationAction3.AddNewCard)
        }
    }

    fun sendAnalyticsEvent(source: String?) {
        scope.launch {
            // Any failure while fetching, or a merchant with no category, gives an empty category,
            // so the event is still sent.
            val categoryId = runCatching {
                merchantService.fetchMerchant(route.serviceId)?.categoryId
            }.getOrNull()
            sendEvent(
                UiEvent.MerchantCategory(
                    source = source,
                    merchantService = route.serviceId.toInt(),
                    target = analyticsSource,
                    category = categoryId ?: "",
                    amount = state.value.amount
                )
            )
        }
    }

    fun resetState() {
        // Replaces whatever dialog is open with AlwaysMainCardInfo and keeps every other field.
        state.update { currentState ->
            currentState.copy(dialog = CardPickerState.AlwaysMainCardInfo)
        }
    }

    fun openMyHome() {
        // Does nothing without a myHomeId; otherwise it logs a single transaction whose total and
        // deposit are both the current amount.
        route.myHomeId?.let { myHomeId ->
            eventSink.log(
                HomeAnalyticsEvent.OpenMyHome(
                    myHomeId = myHomeId,
                    category = listOf<Long>(route.serviceId),
                    service = emptyList(),
                    total = listOf(state.value.amount),
                    depositAmount = state.value.amount,
                    transactionsCount = 1
                )
            )
        }
    }

    companion object

}
