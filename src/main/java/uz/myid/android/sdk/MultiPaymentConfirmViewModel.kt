/*
 * Drives a screen that confirms and pays several services with one card, keeping everything it
 * shows in one state flow and sending one-off navigation events through a separate shared flow.
 * The init step decodes the service list from the navigation route, and only when that finishes,
 * even with an error, do card collection, a balance fetch and the total recalculation start. The
 * calculation reacts to changes of the selected card or the service list, flags which services
 * that card may pay, sums their amounts and asks the repository for a currency equivalent when the
 * card is not in UZS. Submitting sends only the allowed services, and the repository's per-service
 * statuses are turned into a result dialog.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.isActive

import uz.click.evo.data.repository.PaymentRepository

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import java.math.BigDecimal
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import uz.click.evo.data.remote.response.payment.MultiPaymentServiceDto
import uz.click.evo.screens.multi.payments.confirm.MultiPaymentsConfirmNavRoute

internal class MultiPaymentConfirmViewModel(
    private val paymentRepository: PaymentRepository,
    private val cardsRepository: ApiService5,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    val dispatchers: DispatcherProvider,
    private val json: Json,
    savedStateHandle: SavedStateHandle,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {
    /**
     * Route arguments are read once from the saved state, so the JSON item list survives process
     * recreation.
     */
    private val navRoute: MultiPaymentsConfirmNavRoute =
        savedStateHandle.toRoute<MultiPaymentsConfirmNavRoute>()

    /**
     * Created with no replay, so an event emitted while nobody collects is dropped rather than
     * kept for a later collector.
     */
    private val eventChannel = MutableSharedFlow<ScreenEvent>()
    private val stateFlow = MutableStateFlow(MultiPaymentsConfirmUiState())
    /**
     * Holds the running payment so that startPayment can refuse a second payment while one is in
     * flight.
     */
    private var pollingJob: Job? = null

    init {
        observeServices()
    }

    /**
     * Every cache emission replaces the whole card list, but a card is picked automatically only
     * while none is selected, so a user's choice is never overwritten by later cache updates.
     */
    private fun collectCards() {
        cardsRepository.getCache()
            .onEach { cache ->
                val cards = cache
                stateFlow.update {
                    it.copy(cards = cards.map(CardsMapper2::mapToCard).toPersistentList())
                }
                val targetCards = cards.filter { card ->
                    card.isActive && stateFlow.value.cardTypes.contains(card.cardType)
                }
                if (stateFlow.value.selectedCardId == null && targetCards.any()) {
                    // A default card wins; otherwise the first eligible card in cache order is
                    // used.
                    val selectedCard = targetCards.find { it.defaultCard } ?: targetCards.first()
                    stateFlow.update { it.copy(selectedCardId = selectedCard.accountId) }
                }
            }.launchIn(scope)
    }

    fun showCardPicker() {
        stateFlow.update { it.copy(dialogState = PaymentResult.CardPicker) }
    }

    fun confirmPayment() {
        clearDialog()
        scope.launch {
            eventChannel.emit(ScreenEvent.Confirm)
        }
    }

    // Recalculates the totals whenever the selected card or the service list changes
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeCalculation() {
        // Only the card and the services are compared, so changes to other fields such as
        // dialogState or isLoading do not restart the calculation.
        stateFlow.map { it.selectedCard to it.confirmationServices }
            .distinctUntilChanged()
            .transformLatest { (card, services) ->
                val calculation = if (card == null) {
                    // With no card, every service is shown as payable and all totals and currency
                    // fields are reset.
                    val updatedServices = services.map { item ->
                        item.copy(isSelectedCardAllowed = true)
                    }
                    stateFlow.update {
                        it.copy(
                            confirmationServices = updatedServices.toPersistentList(),
                            isCalculationInProgress = false,
                            totalAmount = BigDecimal.ZERO,
                            equivalentAmount = null,
                            paymentCurrency = "",
                            currencyRate = null,
                        )
                    }
                    flowOf(Unit)
                } else {
                    val updatedServices = services.map { item ->
                        item.copy(isSelectedCardAllowed = item.cardTypes.contains(card.cardType))
                    }
                    stateFlow.update {
                        it.copy(
                            confirmationServices = updatedServices.toPersistentList(),
                            isCalculationInProgress = true,
                        )
                    }
                    flow {
                        var totalAmount = BigDecimal.ZERO
                        updatedServices.forEach { item ->
                            if (item.isSelectedCardAllowed) {
                                totalAmount += item.amount
                            }
                        }
                        // For a UZS card the sum is the final amount, so no repository call is
                        // made and the equivalent and rate are cleared.
                        if (card.cardCurrency == CurrencyCode.UZS) {
                            stateFlow.update {
                                it.copy(
                                    isCalculationInProgress = false,
                                    totalAmount = totalAmount,
                                    equivalentAmount = null,
                                    paymentCurrency = "",
                                    currencyRate = null,
                                )
                            }
                            emit(Unit)
                            return@flow
                        }
                        val result = paymentRepository.calculate(
                            cardId = card.accountId,
                            amount = totalAmount,
                        )
                        stateFlow.update {
                            it.copy(
                                isCalculationInProgress = false,
                                totalAmount = totalAmount,
                                equivalentAmount = result.amountEquivalent,
                                paymentCurrency = card.cardCurrency.currency,
                                currencyRate = result.currencyRate,
                            )
                        }
                        emit(Unit)
                    }.catch {
                        stateFlow.update { it.copy(isCalculationInProgress = false) }
                    }
                }
                emitAll(calculation)
            }
            .flowOn(dispatchers.io())
            .launchIn(scope)
    }

    fun startPayment(cardId: Long, items: List<MultiPaymentRequestItem>) {
        // A second call while a payment is running is ignored instead of starting a parallel
        // payment.
        if (pollingJob?.isActive == true) return
        stateFlow.update { it.copy(isLoading = true) }
        pollingJob = scope.launch {
            val result = paymentRepository.payMultiple(cardId, items)
            applyPaymentStatuses(result)
        }
        // The completion handler runs on success, failure and cancellation alike, so the loading
        // flag is always cleared.
        pollingJob?.invokeOnCompletion(::onPollingFinished)
    }

    fun emitCloseScreen() {
        scope.launch {
            eventChannel.emit(ScreenEvent.Close)
        }
    }

    fun emitOpenCards() {
        clearDialog()
        scope.launch {
            eventChannel.emit(ScreenEvent.Open)
        }
    }

    /**
     * Despite its name it runs after observeServices completes in any way, and the error is not
     * looked at; it starts all the other observers.
     */
    private fun onInitError(error: Throwable?) {
        collectCards()
        fetchCards()
        observeCalculation()
    }

    private fun onPollingFinished(error: Throwable?) {
        stateFlow.update { it.copy(isLoading = false) }
    }

    /**
     * Collectors receive the one-off navigation events as a read-only shared flow.
     */
    fun getEventChannel(): SharedFlow<ScreenEvent> = eventChannel

    /**
     * Exposes the UI state read-only to the screen.
     */
    fun MutableStateFlow(): StateFlow<MultiPaymentsConfirmUiState> = stateFlow

    fun clearDialog() {
        stateFlow.update { it.copy(dialogState = PaymentResult.Empty) }
    }

    fun onButtonClick(button: OperationButtonItem) {
        // Only REPORT also closes the screen; every other button type just dismisses the dialog.
        when (button.buttonType) {
            ActionType.REPORT -> {
                emitCloseScreen()
                clearDialog()
            }
            else -> clearDialog()
        }
    }

    fun observeServices() {
        scope.launch {
            // Decoding runs inside the launched coroutine, so a malformed JSON string ends that
            // coroutine with an error instead of throwing from the constructor, and the completion
            // handler still starts the rest.
            navRoute.itemsJson.let { json.decodeFromString<List<MultiPaymentServiceDto>>(it) }
                .map {
                    MultiPaymentsConfirmationItemState(
                        detailsState = MultiPaymentServiceMapper.toServiceModel(it),
                        amount = it.amount,
                        cardTypes = it.cardTypes,
                    )
                }.also { services ->
                    stateFlow.update { it.copy(confirmationServices = services.toPersistentList()) }
                }
        }.invokeOnCompletion(::onInitError)
    }

    /**
     * Ignores ids that are not in the card list, belong to inactive cards, or have a type outside
     * the state's cardTypes, leaving the current selection unchanged.
     */
    fun selectCard(accountId: Long) {
        val card = stateFlow.value.cards.firstOrNull {
            it.accountId == accountId && it.isActive && stateFlow.value.cardTypes.contains(it.cardType)
        }
        if (card != null) {
            stateFlow.update { it.copy(selectedCardId = accountId) }
        }
    }

    fun removeService(detailsStateId: Long) {
        // Services cannot be removed while a payment is loading, since the result mapping looks
        // them up by id.
        if (stateFlow.value.isLoading) return
        val services = stateFlow.value.confirmationServices
        // Checked before the list is changed: true only when exactly one service remains and it is
        // the one being removed, which then triggers the Reset event.
        val isLastService = services.size == 1 && services.any { item -> item.detailsState.id == detailsStateId }
        val updatedServices = stateFlow.value.confirmationServices
            .filter { item -> item.detailsState.id != detailsStateId }
        stateFlow.update { it.copy(confirmationServices = updatedServices.toPersistentList()) }
        if (isLastService) {
            scope.launch { eventChannel.emit(ScreenEvent.Reset) }
        }
    }

    /**
     * Unlike selectCard, no eligibility check is made here; the card is taken as given and the
     * dialog is closed.
     */
    fun selectAccount(card: CardUIState) {
        stateFlow.update { it.copy(selectedCardId = card.accountId) }
        clearDialog()
    }

    fun applyPaymentStatuses(result: List<MyHomePaymentResponse>) {
        // Statuses are matched to services by detailsState.id; a status whose id is not on the
        // screen yields empty texts and a zero amount.
        val idMap = stateFlow.value.confirmationServices.associateBy { it.detailsState.id }
        var totalAmount = BigDecimal.ZERO
        val amounts = mutableListOf<BigDecimal>()
        val statuses = result.map { status ->
            val item = idMap[status.id]
            item?.amount?.let { amounts.add(it) }
            totalAmount += item?.amount ?: BigDecimal.ZERO
            PaymentStatusItem(
                title = item?.detailsState?.serviceTitle.orEmpty(),
                subtitle = item?.detailsState?.account.orEmpty(),
                imageUrl = item?.detailsState?.logo.orEmpty(),
                amount = (item?.amount ?: BigDecimal.ZERO).formatAmount(),
                state = when (status.paymentStatus){
                    1 -> PaymentStatusState.LOADING
                    2 -> PaymentStatusState.SUCCESS
                    else -> PaymentStatusState.ERROR
                },
            )
        }
        // Checked in order: any loading gives LOADING, a mix of success and error gives INFO, only
        // successes give SUCCESS, and an empty or all-error result gives ERROR. Example: codes 2
        // and 3 give INFO.
        val overallStatus = when {
            statuses.any { it.state == PaymentStatusState.LOADING } -> OverallStatus.LOADING
            statuses.any { it.state == PaymentStatusState.SUCCESS } &&
                statuses.any { it.state == PaymentStatusState.ERROR } -> OverallStatus.INFO

            statuses.any { it.state == PaymentStatusState.SUCCESS } -> OverallStatus.SUCCESS
            else -> OverallStatus.ERROR
        }
        stateFlow.update {
            it.copy(
                dialogState = PaymentResult.Completed(
                    status = overallStatus,
                    items = statuses.toPersistentList(),
                    totalAmount = totalAmount.formatAmount(),
                )
            )
        }
    }

    /**
     * Sets Unavailable, which differs from the Empty state that clearDialog sets.
     */
    fun clearResult() {
        stateFlow.update {
            it.copy(dialogState = PaymentResult.Unavailable)
        }
    }

    /**
     * The result of fetchBalance is not read here; the launched call is left to run on its own.
     */
    fun fetchCards() {
        scope.launch {
            cardsRepository.fetchBalance()
        }
    }

    fun submitPayment() {
        // Nothing happens without a selected card.
        val selectedCard = stateFlow.value.selectedCard ?: return
        val selectedCardId = selectedCard.accountId
        // Only services whose card types include the selected card's type are sent, matching the
        // isSelectedCardAllowed flags; if none match, an empty list is still passed to
        // startPayment.
        val filteredServices = stateFlow.value.confirmationServices
            .filter {
                it.cardTypes.contains(stateFlow.value.selectedCard?.cardType)
            }.map {
                MultiPaymentRequestItem(
                    serviceId = it.detailsState.serviceId,
                    account = it.detailsState.account,
                    amount = it.amount.toString(),
                    params = it.detailsState.params,
                )
            }
        startPayment(selectedCardId, filteredServices)
    }
}
