/*
 * Drives a transfer between the user's own cards. It watches the card list, picks source and
 * target positions, fetches transfer data for the pair and uses a CommissionCalculator to turn
 * amount, rates and fees into screen states; it also runs the transfer and looks up payment status
 * and details. Lasting screen data lives in one MutableStateFlow exposed as `state`, and one-off
 * outcomes go out through the `events` SharedFlow. Index changes go through onSelectionChanged,
 * then syncSelectedCards, updateSelectionState and startPreview, whose result reaches
 * recalculateCommission. Amount edits and premium toggles call recalculateCommission directly
 * unless a preview is still running or the last one failed.
 */
package uz.click.evo.ui.transfer.transfermycards

import uz.click.evo.core.base.BaseViewModel
import betweencards.ActionState
import betweencards.BetweenMyCardEvent
import betweencards.BetweenMyCardUiState
import betweencards.CommissionInput
import calculator.CommissionCalculator
import exception.ApiException
import com.app.basemodule.extensions.MoneyUtils
import uz.click.evo.ui.transfer.TransferInteractor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.core.base.LoggingManager
import model.CardTypes
import model.Currency
import result.CalculationResult
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.pref.store.UserDetailStorage
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.PaymentRepository
import java.math.BigDecimal
import java.net.SocketTimeoutException

/**
 * cardsRepository streams the card list, interactor fetches transfer data and performs the
 * transfer, paymentRepository answers status and detail queries, and userDetailStorage holds
 * premium and one-time flags; loggingManager is also passed to BaseViewModel.
 */
class BetweenMyCardTransferViewModel(
    private val loggingManager: LoggingManager,
    private val cardsRepository: CardsRepository,
    private val interactor: TransferInteractor,
    private val userDetailStorage: UserDetailStorage,
    private val paymentRepository: PaymentRepository,
) : BaseViewModel(loggingManager) {

    companion object

    /**
     * Read only in computeSelectionIndices, which chooses the target index from this id, so it
     * must be set before observeCards delivers cards. It takes priority over
     * preselectedSecondCardId.
     */
    private var preselectedCardId: Long? = null
    /**
     * Used for the target index only when preselectedCardId is null.
     */
    private var preselectedSecondCardId: Long? = null
    /**
     * Despite its name, this id chooses the source index in computeSelectionIndices.
     */
    private var preselectedTargetCardId: Long? = null
    /**
     * Used only when no matching preselected id applies: it puts the target at 0 and the source at
     * the last card, the reverse of the usual order.
     */
    private var useDefaultCard = false
    /**
     * Positions in state.cards, which ends with an extra null entry, so an index equal to the card
     * count selects no card.
     */
    private var sourceIndex = 0
    private var targetIndex = 0
    /**
     * Set only by onCardTapped and never cleared here; once true, new card emissions keep the
     * current indices instead of recomputing them.
     */
    private var cardTapped = false
    /**
     * Last value passed to onAmountChanged; the calculations treat null as zero.
     */
    private var amount: BigDecimal? = null
    /**
     * While this fetch is active, onAmountChanged and onPremiumToggled skip recalculation, because
     * handleCalculationResult recalculates with the latest amount when the fetch ends.
     */
    private var previewJob: Job? = null
    /**
     * Set when a preview returns an error without data, and cleared only by a later preview that
     * returns data. Until then, amount and premium changes do not recalculate.
     */
    private var hasError = false

    /**
     * Holds transfer data, amount, the target-currency flag and cached results, which every
     * commission method here reads and writes.
     */
    private val calculator = CommissionCalculator()

    /**
     * These two currencies are copied from the selected cards in syncSelectedCards. They drive
     * isCurrencyDifferent and selectedCurrency.
     */
    private var sourceCurrency = Currency.UZS
    private var targetCurrency = Currency.UZS

    /**
     * Every change goes through update with copy, so coroutines that run at the same time do not
     * overwrite each other's fields.
     */
    private val mutableState = MutableStateFlow(BetweenMyCardUiState())
    val state: StateFlow<BetweenMyCardUiState> = mutableState.asStateFlow()

    /**
     * Created with no replay and no buffer, so emit waits until current collectors receive the
     * event, and an event emitted with no collector is lost.
     */
    private val mutableEvents = MutableSharedFlow<BetweenMyCardEvent>()
    val events: SharedFlow<BetweenMyCardEvent> = mutableEvents.asSharedFlow()

    /**
     * state.isPremium is set only here, while the commission methods call isPremium() each time
     * and so read storage fresh.
     */
    init {
        mutableState.update {
            it.copy(
                premiumBannerClosed = userDetailStorage.getPremiumBannerClosedInBetweenMyCards(),
                isPremium = isPremium(),
            )
        }
    }

    /**
     * The previous collection is cancelled first, so repeated calls do not leave two collectors
     * writing state.
     */
    fun observeCards() {
        observeJob?.cancel()
        observeJob = scope.launch {
            cardsRepository.observeCards().collect { data ->
                val cards = data.cards
                // With three cards the list holds four entries and index 3 maps to null.
                // notEnoughActiveCards counts only active cards, so three cards with one active
                // gives true.
                mutableState.update {
                    it.copy(
                        // a null entry is appended after the cards
                        cards = cards + null,
                        isCardsLoaded = true,
                        notEnoughActiveCards = cards.filter { it.isActive }.size < 2,
                        noCard = cards.isEmpty(),
                    )
                }
                // After the user has tapped the target card, indices stay where the user left
                // them.
                if (!cardTapped) {
                    computeSelectionIndices(cards)
                }
                // Only the validity flags are refreshed here; currencies and commission are
                // refreshed when setSourceIndex or setTargetIndex runs.
                updateSelectionState()
            }
        }
    }

    /**
     * Called with a position in state.cards; the trailing null slot is allowed and makes the
     * selection invalid.
     */
    fun setSourceIndex(index: Int) {
        sourceIndex = index
        onSelectionChanged()
    }

    fun setTargetIndex(index: Int) {
        targetIndex = index
        onSelectionChanged()
    }

    fun setPreselectedCardId(cardId: Long?) {
        preselectedCardId = cardId
    }

    fun setPreselectedTargetCardId(cardId: Long?) {
        preselectedTargetCardId = cardId
    }

    fun setPreselectedSecondCardId(cardId: Long?) {
        preselectedSecondCardId = cardId
    }

    fun setUseDefaultCard(use: Boolean) {
        useDefaultCard = use
    }

    /**
     * Returns whether the target was tapped at any time, not only on this call. For example,
     * tapping the target and then position 0 returns true the second time as well.
     */
    fun onCardTapped(position: Int): Boolean {
        if (position == targetIndex) {
            cardTapped = true
            emitDelayedStart()
        }
        return cardTapped
    }

    /**
     * Currencies are synced first, so the validity check and the preview use the pair just chosen;
     * the preview starts only when both slots hold different cards.
     */
    private fun onSelectionChanged() {
        syncSelectedCards()
        val canCalculate = updateSelectionState()
        if (canCalculate) startPreview()
    }

    /**
     * Does nothing if either slot is null, so the currencies keep their earlier values.
     */
    private fun syncSelectedCards() {
        val cards = mutableState.value.cards
        val sourceCard = cards.getOrNull(sourceIndex)
        val targetCard = cards.getOrNull(targetIndex)
        if (sourceCard != null && targetCard != null) {
            sourceCurrency = sourceCard.cardCurrency
            targetCurrency = targetCard.cardCurrency
            // The Humo hint is hidden whenever either card is of the special type, even if the
            // other card is Humo.
            val transferTypesDif = sourceCard.cardType == CardTypes.specialType || targetCard.cardType == CardTypes.specialType
            val isHumo = CardTypes.isHumo(sourceCard.cardType)
            val isHumoTarget = CardTypes.isHumo(targetCard.cardType)
            // Launched before the state update below, but the currency codes it carries are
            // already assigned above.
            emitLoadedCards()
            mutableState.update {
                it.copy(
                    isConversion = isCurrencyDifferent(),
                    showRates = isCurrencyDifferent() && it.showRates,
                    showHumoHint = !transferTypesDif && (isHumo || isHumoTarget),
                )
            }
        }
    }

    /**
     * Sends target code, then source code, then the calculator's target-currency flag.
     */
    private fun emitLoadedCards() {
        scope.launch {
            mutableEvents.emit(
                BetweenMyCardEvent.CurrenciesChanged(
                    targetCurrency.code,
                    sourceCurrency.code,
                    calculator.isTargetCurrencySelected()
                )
            )
        }
    }

    /**
     * The loading flag is cleared in invokeOnCompletion, so it resets whether the request
     * finishes, throws or is cancelled.
     */
    fun loadPaymentStatus(paymentId: Long) {
        scope.launch {
            mutableState.update {
                it.copy(isStatusLoading = true)
            }
            val response = paymentRepository.getPaymentStatus(paymentId)
            // For any status other than 1, PaymentStatusPending is sent first and the when below
            // may send a second event; status 1 sends nothing.
            if (response.paymentStatus != 1) {
                mutableEvents.emit(BetweenMyCardEvent.PaymentStatusPending)
            }
            when (response.paymentStatus) {
                1 -> Unit
                -408 -> errorEvent.postValue(null)
                2 -> {
                    // Read before calculator.reset() so the event carries the amount held before
                    // the reset.
                    val paidAmount = calculator.getAmount()
                    calculator.reset()
                    mutableEvents.emit(
                        BetweenMyCardEvent.Ofd(
                            availableCheck = response.ofdAvailable,
                            paymentId = response.paymentId,
                            amount = paidAmount,
                            currency = selectedCurrency().code,
                            data = response.ofdBarcodeData,
                            time = response.datetime,
                            serviceName = response.serviceName,
                            image = response.image,
                            type = response.parameterValue
                        )
                    )
                }

                else -> {
                    mutableEvents.emit(
                        BetweenMyCardEvent.Pending(
                            paymentId = response.paymentId,
                            description = response.paymentStatusDescription,
                            time = response.datetime,
                            serviceName = response.serviceName,
                            image = response.image,
                            type = response.parameterValue
                        )
                    )
                }
            }
        }.invokeOnCompletion {
            mutableState.update { it.copy(isStatusLoading = false) }
        }
    }

    /**
     * Shows a loading flag while the details are fetched, then sends them as one event; the flag
     * is cleared on completion whatever the outcome.
     */
    fun loadPaymentDetails(paymentId: Long) {
        scope.launch {
            mutableState.update {
                it.copy(isDetailLoading = true)
            }
            val item = paymentRepository.getPaymentDetails(paymentId)
            mutableEvents.emit(BetweenMyCardEvent.PaymentDetails(item))
        }.invokeOnCompletion {
            mutableState.update { it.copy(isDetailLoading = false) }
        }
    }

    /**
     * Example with three cards and no ids: target 2, source 0; with useDefaultCard: target 0,
     * source 2. With one card, the target becomes 1, the null slot, so the selection starts
     * invalid. An id with no match falls back to the last card. It suspends because CardsLoaded is
     * emitted in target, source order.
     */
    private suspend fun computeSelectionIndices(cards: List<CardDto>) {
        targetIndex = if (cards.isEmpty()) 0 else {
            when {
                cards.size == 1 -> cards.lastIndex + 1
                preselectedCardId != null -> {
                    val index = cards.indexOfFirst { it.accountId == preselectedCardId }
                    if (index == -1) cards.size - 1 else index
                }
                preselectedSecondCardId != null -> {
                    val index = cards.indexOfFirst { it.accountId == preselectedSecondCardId }
                    if (index == -1) cards.size - 1 else index
                }
                useDefaultCard -> 0
                else -> cards.size - 1
            }
        }
        sourceIndex = if (cards.isEmpty()) 0 else {
            when {
                preselectedTargetCardId != null -> {
                    val index = cards.indexOfFirst { it.accountId == preselectedTargetCardId }
                    if (index == -1) cards.size - 1 else index
                }
                useDefaultCard -> cards.size - 1
                else -> 0
            }
        }
        mutableEvents.emit(BetweenMyCardEvent.CardsLoaded(targetIndex, sourceIndex))
    }

    /**
     * Returns true only when both slots hold cards that are not equal by equals. The valid branch
     * leaves actionState and isCommissionReady as they were, and enables transfer only when both
     * cards are marked updated.
     */
    private fun updateSelectionState(): Boolean {
        val source = getSourceCard()
        val target = getTargetCard()
        val action = when {
            // Checked in this order, so two null slots report NoCards rather than SourceMissing.
            source == null && target == null -> ActionState.NoCards
            source == null -> ActionState.SourceMissing
            target == null -> ActionState.TargetMissing
            source == target -> ActionState.SameCard
            else -> null
        }
        if (action != null) {
            mutableState.update {
                it.copy(
                    isCommissionReady = false,
                    actionState = action,
                    isSelectionValid = false,
                    isTransferEnabled = false
                )
            }
        } else {
            mutableState.update {
                it.copy(
                    isSelectionValid = true,
                    isTransferEnabled = source?.isUpdated == true && target?.isUpdated == true
                )
            }
        }
        return action == null
    }

    /**
     * Amount presence and validity are updated before the preview check, so the screen reflects
     * the new amount even while a fetch runs.
     */
    fun onAmountChanged(value: BigDecimal?) {
        amount = value
        updateAmountPresence()
        val canCalculate = updateSelectionState()
        // A running preview will call recalculateCommission when it ends and read the amount
        // stored above.
        if (previewJob?.isActive == true) return
        if (canCalculate && !hasError) {
            recalculateCommission()
        } else {
            mutableState.update {
                it.copy(isTransferEnabled = false)
            }
        }
    }

    private fun updateAmountPresence() {
        // A null amount counts as not present.
        val present = amount?.let { MoneyUtils.isPresent(it) } == true
        mutableState.update {
            it.copy(hasAmount = present)
        }
    }

    /**
     * Returns silently if either slot is empty. The cache is read before the old job is cancelled,
     * and a cached result is applied without showing the loading flag.
     */
    fun startPreview() {
        val source = getSourceCard() ?: return
        val target = getTargetCard() ?: return
        val cachedResult = calculator.getCachedResult(source, target)
        previewJob?.cancel()
        previewJob = scope.launch {
            if (cachedResult != null) {
                handleCalculationResult(cachedResult)
                return@launch
            }
            mutableState.update { it.copy(isCommissionLoading = true) }
            val result = try {
                val transferData = interactor.getTransferData(source.accountId, target.cardNumberHash)
                calculator.createResult(source.accountId, target.cardNumberHash, transferData, null)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other failure becomes a result carrying the error, which
                // handleCalculationResult then turns into an error state.
                calculator.createResult(source.accountId, target.cardNumberHash, null, e)
            }
            handleCalculationResult(result)
        }
    }

    /**
     * The data is stored even when it is null. A result with neither data nor error changes
     * neither hasError nor the commission state.
     */
    private fun handleCalculationResult(result: CalculationResult) {
        calculator.setTransferData(result.data)
        if (result.data != null) {
            hasError = false
            recalculateCommission()
        } else {
            val error = result.error
            if (error != null) {
                hasError = true
                handleError(error)
            }
        }
    }

    /**
     * The amount is fed to the calculator first; then rate and service fee are read, the available
     * balance for the source card is taken in the selected currency, and the transfer amount and
     * the maximum amount are derived. A nonzero amount goes to applyCommission; a null or zero
     * amount yields a preview state.
     */
    private fun recalculateCommission() {
        calculator.setAmount(amount ?: BigDecimal.ZERO)
        val currencyId = calculator.getExchangeRate()
        val transferFee = calculator.getServiceFee()
        val sourceCard = mutableState.value.cards.getOrNull(sourceIndex)
        // `fee` holds getAvailableBalance's result, and a null here counts as zero in the
        // transfer-amount call.
        val fee = calculator.getAvailableBalance(sourceCard, selectedCurrency())
        val transferValue = calculator.calculateTransferAmount(
            isCurrencyDifferent(),
            amount ?: BigDecimal.ZERO,
            isPremium(),
            fee ?: BigDecimal.ZERO
        )
        val premiumFeeResult = calculator.calculateMaxAmount(transferValue, sourceCard, fee)
        val currentAmount = amount
        if (currentAmount != null && !MoneyUtils.isZero(currentAmount)) {
            val premiumFee = calculator.calculateCommission(transferValue)
            // The calculator's stored amount plus the commission; for example, 100,000 plus a
            // commission of 1,000 gives 101,000.
            val totalValue = calculator.getAmount().add(premiumFee)
            val serviceFee = calculator.calculateServiceFee(isPremium(), transferFee ?: BigDecimal.ZERO)
            val totalFee = calculator.calculateTotalFee(serviceFee)
            applyCommission(
                CommissionInput(
                    amountValue = premiumFeeResult,
                    fee = fee,
                    transferValue = totalValue,
                    premiumFee = premiumFee,
                    currencyId = currencyId,
                    transferFee = transferFee,
                    totalFee = totalFee
                )
            )
            return
        }
        mutableState.update {
            it.copy(
                isCommissionReady = false,
                hasAmount = false,
                actionState = createCommissionDetail(currencyId, transferFee, transferValue),
                isFeeZero = transferFee != null && MoneyUtils.isZero(transferFee),
                isTransferEnabled = it.isSelectionValid && premiumFeeResult >= BigDecimal.ONE,
                isCommissionLoading = false,
                showPremiumInfo = it.isPremium
            )
        }
    }

    /**
     * Three outcomes, with min 1,000 and max 50,000: an amount of 20,000 gives the commission
     * state, and 60,000 gives Conversion(1,000, 50,000); a max of 500 gives Inline whatever the
     * amount. The transfer flag is the same in all three branches.
     */
    private fun applyCommission(input: CommissionInput) {
        val isTransferEnabled = mutableState.value.isSelectionValid && input.amountValue >= BigDecimal.ONE
        // Covers the case where the maximum is below the minimum, which would make the range check
        // below empty.
        if (input.amountValue < calculator.getMinAmount()) {
            mutableState.update {
                it.copy(
                    isCommissionReady = false,
                    actionState = ActionState.Inline,
                    isFeeZero = input.transferFee?.let { fee -> MoneyUtils.isZero(fee) } == true,
                    showRates = false,
                    isTransferEnabled = isTransferEnabled,
                    isCommissionLoading = false,
                    showPremiumInfo = it.isPremium
                )
            }
        } else if (calculator.getAmount() in calculator.getMinAmount()..input.amountValue) {
            val actionState = createCommissionState(
                input.premiumFee,
                input.currencyId,
                input.transferFee ?: BigDecimal.ZERO,
                input.totalFee
            )
            mutableState.update {
                it.copy(
                    isCommissionReady = true,
                    actionState = actionState,
                    isFeeZero = input.transferFee?.let { fee -> MoneyUtils.isZero(fee) } == true,
                    showRates = isCurrencyDifferent(),
                    sourceRate = if (isCurrencyDifferent()) Pair(sourceIndex, calculator.getSourceRate()) else null,
                    targetRate = if (isCurrencyDifferent()) Pair(targetIndex, calculator.getTargetRate()) else null,
                    isTransferEnabled = isTransferEnabled,
                    isCommissionLoading = false,
                    showPremiumInfo = it.isPremium
                )
            }
        } else {
            val currency = selectedCurrency()
            mutableState.update {
                it.copy(
                    isCommissionReady = false,
                    actionState = ActionState.Conversion(
                        min = calculator.getMinAmount(),
                        max = input.amountValue,
                        currencyId = currency.code
                    ),
                    isFeeZero = input.transferFee?.let { fee -> MoneyUtils.isZero(fee) } == true,
                    showRates = false,
                    isTransferEnabled = isTransferEnabled,
                    isCommissionLoading = false,
                    showPremiumInfo = it.isPremium
                )
            }
        }
    }

    /**
     * Conversion takes precedence. Then premium applies only when the service fee covers the whole
     * amount; for example, a fee of 5,000 on an amount of 3,000 gives PremiumCommission, otherwise
     * Commission with the total fee.
     */
    private fun createCommissionState(
        commission: BigDecimal,
        rate: String,
        serviceFee: BigDecimal,
        totalFee: BigDecimal
    ): ActionState =
        if (isCurrencyDifferent()) ActionState.ConversionCommission(commission, rate)
        else if (isPremium() && serviceFee >= calculator.getAmount()) ActionState.PremiumCommission(commission, serviceFee)
        else ActionState.Commission(commission, totalFee)

    /**
     * The premium preview may carry a null fee, which openDetails checks before opening details.
     */
    private fun createCommissionDetail(rate: String, serviceFee: BigDecimal?, transferValue: BigDecimal): ActionState =
        if (isCurrencyDifferent()) ActionState.ConversionPreview(rate, transferValue)
        else if (isPremium()) ActionState.PremiumPreview(serviceFee)
        else ActionState.Preview

    /**
     * An API error is shown inline with the server message and disables transfer; any other error
     * goes to BaseViewModel's showError.
     */
    private fun handleError(error: Throwable) {
        if (error is ApiException) {
            val message = error.response.message
            mutableState.update {
                it.copy(
                    isCommissionReady = false,
                    actionState = ActionState.Error(message),
                    isTransferEnabled = false,
                    isCommissionLoading = false,
                    showPremiumInfo = false
                )
            }
        } else {
            showError(error)
        }
    }

    /**
     * The flag selects whether amounts are in the target currency, and the event carries that
     * side's currency code. Recalculation is skipped while a preview runs or after a failed one.
     */
    fun onPremiumToggled(isPremium: Boolean) {
        calculator.setTargetCurrencySelected(isPremium)
        scope.launch {
            mutableEvents.emit(
                BetweenMyCardEvent.PremiumToggled((if (isPremium) targetCurrency else sourceCurrency).code)
            )
        }
        if (previewJob?.isActive == true || hasError) {
            return
        }
        recalculateCommission()
    }

    /**
     * Currency of the side chosen in onPremiumToggled, used for the balance, the Ofd event and
     * limit messages.
     */
    private fun selectedCurrency() = if (calculator.isTargetCurrencySelected()) targetCurrency else sourceCurrency

    fun isCurrencyDifferent() = sourceCurrency != targetCurrency

    fun isPremium() = userDetailStorage.isPremium()

    /**
     * The transfer-loading check happens only at call time; the event is sent 200 ms later even if
     * a transfer starts in between.
     */
    fun emitDelayedStart() {
        if (!mutableState.value.isTransferLoading) {
            scope.launch {
                delay(200L)
                mutableEvents.emit(BetweenMyCardEvent.DelayedStart)
            }
        }
    }

    fun openDetails() {
        val actionState = mutableState.value.actionState
        // Details open only for premium states that hold a fee.
        if (actionState is ActionState.PremiumCommission || (actionState is ActionState.PremiumPreview && actionState.serviceFee != null)) {
            scope.launch {
                mutableEvents.emit(BetweenMyCardEvent.OpenDetails)
            }
        }
    }

    /**
     * The stored flag is written after emit returns, so the event is sent once for each cleared
     * flag.
     */
    fun onScreenOpened() {
        scope.launch {
            if (!userDetailStorage.getFirstTimeOpenedBetweenMyCardTransfer()) {
                mutableEvents.emit(BetweenMyCardEvent.ScreenOpened)
                userDetailStorage.setFirstTimeOpenedBetweenMyCardTransfer(true)
            }
        }
    }

    /**
     * Repeats the first steps of recalculateCommission to send the current maximum amount, without
     * changing state.
     */
    fun emitCommission() {
        val source = mutableState.value.cards.getOrNull(sourceIndex) ?: return
        val fee = calculator.getAvailableBalance(source, selectedCurrency())
        val transferValue = calculator.calculateTransferAmount(
            isCurrencyDifferent(),
            amount ?: BigDecimal.ZERO,
            isPremium(),
            fee ?: BigDecimal.ZERO
        )
        val result = calculator.calculateMaxAmount(transferValue, source, fee)
        scope.launch {
            mutableEvents.emit(BetweenMyCardEvent.Commission(result))
        }
    }

    /**
     * Indices are sent in target, source order, the same order as CardsLoaded.
     */
    fun emitTransferEvent() {
        scope.launch {
            mutableEvents.emit(BetweenMyCardEvent.TransferEvent(targetIndex, sourceIndex))
        }
    }

    /**
     * The amount is read from the calculator when this is called, not from `amount`, so it is the
     * value set by the last recalculation.
     */
    fun executeTransfer() {
        val amountValue = calculator.getTransferAmount()
        scope.launch {
            try {
                // Set inside try, so the finally block below always clears it.
                mutableState.update { it.copy(isTransferLoading = true) }
                val cards = mutableState.value.cards
                // A null slot ends the coroutine without calling the interactor.
                val sourceCard = cards[sourceIndex] ?: return@launch
                val targetCard = cards[targetIndex] ?: return@launch
                val response = interactor.transfer(
                    sourceCard.accountId,
                    targetCard.accountId,
                    amountValue
                )
                when (response.paymentStatus) {
                    -408 -> errorEvent.postValue(null)
                    1 -> {
                        // The calculator is reset before the success event, so later calculations
                        // start empty.
                        calculator.reset()
                        mutableEvents.emit(
                            BetweenMyCardEvent.Success(
                                id = response.paymentId,
                                time = response.datetime,
                                serviceName = response.serviceName,
                                image = response.image,
                                type = response.parameterValue
                            )
                        )
                    }

                    2 -> {
                        calculator.reset()
                        mutableEvents.emit(
                            BetweenMyCardEvent.Ofd(
                                availableCheck = response.ofdAvailable,
                                paymentId = response.paymentId,
                                amount = amountValue,
                                currency = selectedCurrency().code,
                                data = response.ofdBarcodeData,
                                time = response.datetime,
                                serviceName = response.serviceName,
                                image = response.image,
                                type = response.parameterValue
                            )
                        )
                    }

                    else -> {
                        mutableEvents.emit(
                            BetweenMyCardEvent.Pending(
                                paymentId = response.paymentId,
                                description = response.paymentStatusDescription,
                                time = response.datetime,
                                serviceName = response.serviceName,
                                image = response.image,
                                type = response.parameterValue
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // Maps API errors to their message, socket timeouts to Timeout, and any other
                // exception to errorEvent; every case is logged.
                when (e) {
                    is ApiException -> {
                        mutableEvents.emit(BetweenMyCardEvent.ApiError(e.response.message))
                    }

                    is SocketTimeoutException -> {
                        mutableEvents.emit(BetweenMyCardEvent.Timeout)
                    }

                    else -> {
                        errorEvent.postValue(null)
                    }
                }
                e.printStackTrace()
                loggingManager.logError(e)
            } finally {
                // This is reached after a completed request, a caught exception and an early return.
                mutableState.update { it.copy(isTransferLoading = false) }
            }
        }
    }

    /**
     * getOrNull makes both an out-of-range index and the trailing null slot return null.
     */
    fun getSourceCard(): CardDto? = mutableState.value.cards.getOrNull(sourceIndex)

    fun getTargetCard(): CardDto? = mutableState.value.cards.getOrNull(targetIndex)

    /**
     * A non-empty message is sent at once; a null or empty one holds the loading flag for 3
     * seconds. Either way the flag is cleared on completion.
     */
    fun showMessage(message: String?) {
        scope.launch {
            mutableState.update { it.copy(isMessageLoading = true) }
            if (!message.isNullOrEmpty()) {
                mutableEvents.emit(BetweenMyCardEvent.Message(message))
            } else {
                delay(3000L)
            }
        }.invokeOnCompletion {
            mutableState.update { it.copy(isMessageLoading = false) }
        }
    }

    /**
     * Saved to storage first so the banner stays closed when the screen is opened again.
     */
    fun closePremiumBanner() {
        userDetailStorage.setPremiumBannerClosedInBetweenMyCards(true)
        mutableState.update { it.copy(premiumBannerClosed = true) }
    }
}
