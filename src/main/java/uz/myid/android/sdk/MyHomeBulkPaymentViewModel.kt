/*
 * Drives a bulk payment confirmation screen: it decodes the chosen items from the navigation
 * route, pairs them with stored accounts, and keeps one immutable state object in a StateFlow for
 * the UI to render. After the items load, card observation, a balance refresh and the total
 * recalculation pipeline are started, so card selection and totals only react from then on.
 * Submitting the payment sends the items that fit the selected card type, then turns per-item
 * response statuses into an overall result dialog and an analytics event. One-off navigation goes
 * through a separate shared flow, and most user actions clear the dialog back to an idle state.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.isActive
import kotlinx.collections.immutable.toPersistentList

import uz.click.evo.data.repository.PaymentRepository

import androidx.lifecycle.viewModelScope

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import uz.click.evo.screens.myhome.bulkpaymentconfirm.MyHomeBulkPaymentConfirmNavRoute
import uz.click.evo.screens.myhome.bulkpaymentdetails.MyHomeBulkPaymentItem

internal class MyHomeBulkPaymentViewModel(
    private val repository: HomeDao2,
    private val accounts: MyHomePaymentDetailsRepository,
    private val paymentRepository: PaymentRepository,
    private val cardsRepository: ApiService5,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val dispatchers: DispatcherProvider,
    private val json: Json,
    savedStateHandle: SavedStateHandle,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {

    /**
     * Typed route arguments; its itemsJson carries the serialized list of items chosen on the
     * previous screen.
     */
    private val navRoute = savedStateHandle.toRoute<MyHomeBulkPaymentConfirmNavRoute>()

    private val _stateFlow = MutableStateFlow(MyHomeBulkPaymentConfirmState())
    val stateFlow: StateFlow<MyHomeBulkPaymentConfirmState> get() = _stateFlow

    /**
     * Without replay or buffer, an emit with no active collector is dropped, so navigation only
     * reaches a UI that is already collecting.
     */
    private val _eventFlow = MutableSharedFlow<NavAction>()
    val eventFlow: SharedFlow<NavAction> get() = _eventFlow

    /**
     * Holds the in-flight payment submission so a second tap cannot start a parallel one.
     */
    private var collectJob: Job? = null

    init {
        loadSavedItems()
    }

    /**
     * Ignores the call while a previous submission is still active; otherwise it sets loading,
     * submits and applies the responses, and the completion handler clears loading whether the job
     * finished, failed or was cancelled.
     */
    private fun checkPaymentStatus(operationId: Long, myHomePaymentItems: List<MyHomePaymentItem>) {
        val job = collectJob
        if (job != null && job.isActive)
            return
        _stateFlow.update { it.copy(loading = true) }
        collectJob = viewModelScope.launch {
            val responses = repository.createPayments(operationId, myHomePaymentItems)
            applyResponses(responses)
        }
        collectJob?.invokeOnCompletion { e ->
            resetLoading(e)
        }

    }


    private fun loadSavedItems() {
        viewModelScope.launch {
            // Each decoded item is looked up by id among fetched accounts; items with no matching
            // account are dropped, and an amount string that does not parse becomes zero.
            val parsed = json.decodeFromString(
                ListSerializer(MyHomeBulkPaymentItem.serializer()),
                navRoute.itemsJson
            )

            val accountIds = parsed.map { it.id }
            val accountEntities = accounts.fetchAccounts(accountIds).map { it.account }
            val entityMap = accountEntities.associateBy { it.id }

            val confirmStates = parsed.mapNotNull { item ->
                entityMap[item.id]?.let { entity ->
                    ConfirmationItemState(
                        account = entity,
                        amount = item.amount.toBigDecimalOrNull() ?: BigDecimal.ZERO,
                        cardTypes = entity.cardTypes
                    )
                }
            }

            _stateFlow.update {
                it.copy(
                    cards = confirmStates.toPersistentList()
                )
            }
        }.invokeOnCompletion { e ->
            onSubmitFailure(e)
        }
    }

    /**
     * Responses are matched to current items by account id; an unmatched response still yields a
     * row, with blank texts and a zero amount, and adds nothing to the total.
     */
    private fun applyResponses(response: List<MyHomePaymentResponse>) {
        val currentCards = _stateFlow.value.cards

        val cardMap = currentCards.associateBy { it.account.id }

        var totalAmount = BigDecimal.ZERO
        var idsToSend = mutableListOf<Long>()
        var amountToSend = mutableListOf<BigDecimal>()
        val paymentItems = response.map { payment ->
            val confirmation = cardMap[payment.id]
            confirmation?.account?.let {
                idsToSend.add(it.serviceId)
            }
            confirmation?.totalAmount?.let {
                amountToSend.add(it)
            }
            // Status code 1 maps to LOADING, 2 to SUCCESS, and any other value to ERROR.
            val status = when (payment.paymentStatus) {
                1 -> PaymentStatusState.LOADING
                2 -> PaymentStatusState.SUCCESS
                else -> PaymentStatusState.ERROR
            }

            totalAmount += confirmation?.totalAmount ?: BigDecimal.ZERO
            PaymentStatusItem(
                title = confirmation?.account?.title.orEmpty(),
                subtitle = confirmation?.account?.account.orEmpty(),
                imageUrl = confirmation?.account?.logo.orEmpty(),
                amount = (confirmation?.totalAmount ?: BigDecimal.ZERO).formatAmount(),
                state = status
            )
        }

        // Any LOADING row makes the whole result LOADING; otherwise SUCCESS mixed with ERROR gives
        // INFO, SUCCESS alone gives SUCCESS, and no SUCCESS gives ERROR. For statuses 2 and 3 the
        // rows are SUCCESS and ERROR, so INFO; an empty response list gives ERROR.
        val dialogType =
            if (paymentItems.map { it.state }.toSet().contains(PaymentStatusState.LOADING)) OverallStatus.LOADING
            else if ((paymentItems.map { it.state }.toSet())
                    .contains(PaymentStatusState.SUCCESS)
            ) {
                val payments = (paymentItems.map { it.state }.toSet())
                if (payments.contains(PaymentStatusState.ERROR))
                    OverallStatus.INFO
                else
                    OverallStatus.SUCCESS
            } else
                OverallStatus.ERROR


        val paymentResult = PaymentResult.Completed(
            status = dialogType,
            items = paymentItems.toPersistentList(),
            totalAmount = totalAmount.formatAmount()
        )

        _stateFlow.update {
            it.copy(
                dialogState = paymentResult
            )
        }
        // The analytics event is sent only when the first response matches a loaded item, and
        // takes homeId from that item's account.
        val account = response.firstOrNull()?.let { cardMap[it.id] }
        account?.account?.apply {
            sendEvent(
                HomeAnalyticsEvent.BulkPaymentCompleted(
                    homeId, idsToSend,
                    emptyList(),
                    amountToSend,
                    totalAmount, response.size
                )
            )
        }

    }

    private fun checkCards() {
        viewModelScope.launch {
            cardsRepository.fetchBalance()
        }
    }

    /**
     * The throwable is not examined, so the observers start the same way after success or failure.
     */
    private fun onSubmitFailure(e: Throwable?) {
        observeCards()
        checkCards()
        observeState()
    }

    private fun resetLoading(e: Throwable?) {
        _stateFlow.update { it.copy(loading = false) }
    }

    private fun openReport() {
        viewModelScope.launch {
            _eventFlow.emit(NavAction.NavigateToReportsAction.instance)
        }
    }

    /**
     * Clears the dialog before asking the UI to open the add-card flow.
     */
    fun onConfirm() {
        setIdleState()
        viewModelScope.launch {
            _eventFlow.emit(NavAction.AddNewCardAction.instance)
        }
    }

    fun setIdleState() {
        _stateFlow.update { it.copy(dialogState = PaymentResult.Unavailable) }
    }

    /**
     * flatMapLatest cancels an in-flight calculation whenever the selected card or the items
     * change, so only the latest selection writes totals.
     */
    fun observeState() {
        // Recalculates card availability and totals whenever the selected card or the items change
        stateFlow
            .map { Pair(it.selectedCard, it.cards) }
            .distinctUntilChanged()
            .flatMapLatest { (selectedCard, cards) ->
                if (selectedCard == null) {
                    // With no card selected every item counts as allowed and all totals are
                    // cleared.
                    cards.map { it.copy(selectedCardAllowed = true) }
                        .toPersistentList()
                        .let { updatedCards ->
                            _stateFlow.update {
                                it.copy(
                                    cards = updatedCards,
                                    totalAmount = BigDecimal.ZERO,
                                    currencyRate = null,
                                    equivalentAmount = null,
                                    paymentCurrency = "",
                                    isCalculationInProgress = false
                                )
                            }
                            flowOf(Unit)
                        }
                } else {
                    // An item is allowed only if its cardTypes include the selected card's type.
                    // Writing the cards back re-emits the state; the StateFlow and
                    // distinctUntilChanged both compare by equality, so the pass settles once the
                    // flags stop changing.
                    cards.map { confirmationItemState ->
                        confirmationItemState.copy(
                            selectedCardAllowed = confirmationItemState.cardTypes.contains(
                                selectedCard.cardType
                            )
                        )
                    }.toPersistentList().let { updatedCards ->
                        _stateFlow.update { it.copy(cards = updatedCards, isCalculationInProgress = true) }
                        flow {
                            val amount = calculateTotalAmount(updatedCards)
                            // UZS cards need no conversion, so no rate or equivalent is fetched;
                            // any other currency asks the payment repository for a rate and an
                            // equivalent amount.
                            if (selectedCard.cardCurrency == CurrencyCode.UZS) {
                                _stateFlow.update {
                                    it.copy(
                                        totalAmount = amount,
                                        currencyRate = null,
                                        equivalentAmount = null,
                                        paymentCurrency = "",
                                        isCalculationInProgress = false
                                    )
                                }
                            } else {
                                val res = paymentRepository.calculate(
                                    cardId = selectedCard.accountId, amount = amount
                                )

                                _stateFlow.update {
                                    it.copy(
                                        totalAmount = amount,
                                        currencyRate = res.currencyRate,
                                        equivalentAmount = res.amountEquivalent,
                                        paymentCurrency = selectedCard.cardCurrency.currency,
                                        isCalculationInProgress = false
                                    )
                                }
                            }
                            emit(Unit)
                        }.catch {
                            // On failure the totals are cleared and the calculating flag is
                            // dropped, so the UI does not stay busy, then the error goes to
                            // handleError.
                            _stateFlow.update {
                                it.copy(
                                    totalAmount = BigDecimal.ZERO,
                                    currencyRate = null,
                                    equivalentAmount = null,
                                    paymentCurrency = "",
                                    isCalculationInProgress = false
                                )
                            }
                            handleError(it)
                        }
                    }
                }
            }
            .flowOn(dispatchers.io())
            .launchIn(viewModelScope)
    }

    /**
     * Every cache emission replaces the card list in state; the preselection uses the current
     * allowedCardTypes.
     */
    fun observeCards() {
        cardsRepository.getCache()
            .onEach { cardState ->
                val cards = cardState
                _stateFlow.update { it.copy(cardIds = cards.map { card -> CardsMapper2.mapToCard(card) }.toPersistentList()) }
                val availableCards = cards.filter { card ->
                    card.isActive && stateFlow.value.allowedCardTypes.contains(card.cardType)
                }
                // Preselects the default card, or the first usable one, when nothing is selected yet
                if (stateFlow.value.selectedCardId == null && availableCards.isNotEmpty()) {
                    // Prefers a card flagged default among active, allowed cards, falling back to
                    // the first such card.
                    val defaultCard = availableCards.firstOrNull { it.defaultCard } ?: availableCards.first()
                    _stateFlow.update { it.copy(selectedCardId = defaultCard.accountId) }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * REPORT navigates to reports and clears the dialog; every other button only clears the
     * dialog.
     */
    fun onButtonClick(buttonType: OperationButtonItem) {
        when (buttonType.buttonType) {
            ActionType.REPORT -> {
                openReport()
                setIdleState()
            }

            else -> {
                setIdleState()
            }
        }
    }

    /**
     * Clears the dialog, then asks the UI to return to the home screen.
     */
    fun emitBack() {
        setIdleState()
        viewModelScope.launch {
            _eventFlow.emit(NavAction.NavigateToHomeAction.instance)
        }
    }

    /**
     * Needs a selected card; without one nothing is submitted.
     */
    fun emitReport() {

        val selectedCard = _stateFlow.value.selectedCard?.accountId ?: return
        val selectedCardType = _stateFlow.value.selectedCard?.cardType


        // Only items whose cardTypes include the selected card's type are sent, so items the card
        // cannot pay for are left out.
        val selectedItems: List<ConfirmationItemState> = _stateFlow.value.cards.filter { item ->
            item.cardTypes.contains(selectedCardType)
        }

        val myHomePaymentItems: List<MyHomePaymentItem> = selectedItems.map { item ->
            MyHomePaymentItem(
                id = item.account.id,
                amount = item.amount
            )
        }

        // The selected card's account id is passed as the operationId argument.
        checkPaymentStatus(selectedCard, myHomePaymentItems)
    }

    /**
     * Accepts only an id that is in the card list, active and of an allowed type; any other id
     * leaves the selection unchanged.
     */
    fun selectCard(accountId: Long) {
        val selectedCard = stateFlow.value.cardIds.firstOrNull { card ->
            card.accountId == accountId &&
                    card.isActive &&
                    stateFlow.value.allowedCardTypes.contains(card.cardType)
        }

        selectedCard?.let {
            _stateFlow.update { it.copy(selectedCardId = accountId) }
        }
    }

    /**
     * Acts only while isAmountValid is false.
     */
    fun removeItem(id: Long) {

        if (!_stateFlow.value.isAmountValid) {
            // Removing the sole remaining item, for example A from [A], empties the list and sends
            // the user back to the details screen; an id not in the list changes nothing.
            val onlyItem =
                _stateFlow.value.cards.any { it.account.id == id } && _stateFlow.value.cards.size == 1
            val filtered = stateFlow.value.cards.filterNot { it.account.id == id }.toPersistentList()
            _stateFlow.update { it.copy(cards = filtered) }
            if (onlyItem) {
                viewModelScope.launch {
                    _eventFlow.emit(NavAction.BackToDetailAction.instance)
                }
            }
        }

    }

    /**
     * Unlike selectCard, takes the card without checking activity or type, and also clears any
     * open dialog.
     */
    fun onCardSelected(card: CardUIState) {
        val cardId = card.accountId
        _stateFlow.update { it.copy(selectedCardId = cardId) }
        setIdleState()
    }

    /**
     * Puts the dialog into the Empty result, as opposed to Unavailable, which setIdleState uses.
     */
    fun setErrorState() {
        _stateFlow.update { state ->
            state.copy(
                dialogState = PaymentResult.Empty
            )
        }
    }
}
