/*
 * Backs a chat money-transfer screen: it holds the chat, the sender card, the recipient and the
 * amount, loads the transfer limits for each sender/receiver pair, and turns them into commission,
 * validation and banner fields of one ChatTransferAccountUIState exposed as a StateFlow. init must
 * run first, because it stores the session data and starts loadChatLimits. Limits come either from
 * calculationManager's cache or from interactor.getLimits, and reach setLimit through
 * applyLocalTransferData. setLimit is the hub for updateAmount and every limit load: it recomputes
 * the commission, then the banner, the buttons and the commission display, in that order.
 * sendTransfer and sendTransferRequest submit through interactor.createTransfer and report through
 * one-shot SingleLiveEvent fields rather than through the state flow.
 */
package uz.myid.android.sdk

import uz.click.evo.utils.livedata.SingleLiveEvent

import uz.click.evo.ui.transfer.TransferInteractor

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.local.entity.Messages
import uz.click.evo.data.local.entity.TransactionType
import uz.click.evo.data.local.entity.TransferChat

class TransferViewModel2(
    private val calculationManager: CalculationManager,
    private val interactor: TransferInteractor,
    private val loggingManager: ExceptionHandler,
    userDetailStorageLegacy: ReceiptFields,
    private val analytics: AnalyticsTracker,
    private val featureFlags: FeatureFlagsChecker,
    val telecomAntiFraud: SessionRepository,
    override val systemInteractor: SystemInteractor,
) : BaseViewModel3(loggingManager) {

    companion object {
        // Errors with these codes show their message as a commission error instead of the generic error handling
        val IGNORED_ERROR_CODES = arrayOf(-14003, -14022)
    }

    // ── Events ────────────────────────────────────────────────────────────────
    val transferResult = SingleLiveEvent<Pair<Int, Messages>>()
    /**
     * Set only when a sendTransfer payment comes back with status 2.
     */
    val savedMessage = SingleLiveEvent<Messages>()
    /**
     * Set to true after each createTransfer call in sendTransfer that returns, whatever the
     * payment status is.
     */
    val processingFinished = SingleLiveEvent<Boolean>()
    /**
     * Emitted by onRecommendedChip when a chip tap is refused, carrying errorMessage6.
     */
    val errorMessageEvent = SingleLiveEvent<String>()
    /**
     * Set from three places: a failed sendTransferRequest, the completion of sendTransferRequest
     * with a non-null cause, and every completion of sendTransfer.
     */
    val failureEvent = SingleLiveEvent<Boolean>()

    // ── Formatters ────────────────────────────────────────────────────────────
    private val dateFormat = java.text.SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * Long display format used only for the debtDate shown in uiState. It is created lazily on
     * first use.
     */
    val displayDateFormat: java.text.SimpleDateFormat by lazy { createDateFormat() }

    // ── UiState ───────────────────────────────────────────────────────────────
    private val _uiState = MutableStateFlow(ChatTransferAccountUIState())
    /**
     * Read-only view for the screen. Every write goes through _uiState.update, which applies the
     * copy to the latest value, so nested copies such as participantUIState keep the fields other
     * steps set earlier.
     */
    val uiState: StateFlow<ChatTransferAccountUIState> = _uiState.asStateFlow()

    // ── Business / session data ───────────────────────────────────────────────
    private val userDetailStorage: ReceiptFields = userDetailStorageLegacy
    /**
     * The session fields below have private setters and are set in init. participantCard is
     * untyped: later code branches on whether it is a ParticipantCard or an EmptyMarker, and
     * treats anything else as neither.
     */
    var chat: TransferChat? = null
        private set
    var amount: BigDecimal? = null
        private set
    var myCard: CardDto? = null
        private set
    var participantCard: Any? = null
        private set
    /**
     * Total premium limit passed to init. Only updateValidation reads it, where it is the
     * reference amount that the backend's premiumLimitAmount is compared against.
     */
    private var premiumLimit: BigDecimal? = null
    var isChecked: Boolean = false
    /**
     * Holds the current limit load, so that a newer fetchLimits call or onCleared can cancel it.
     */
    private var loadJob: Job? = null

    // ── Init ──────────────────────────────────────────────────────────────────

    fun init(
        myCard: CardDto?,
        participantCard: Any?,
        premiumLimit: BigDecimal?,
        chat: TransferChat?,
        amount: BigDecimal?,
        debtParticipantName: String?,
    ) {
        // All six fields are stored before any update runs, because each update method reads these
        // fields rather than taking arguments.
        this.chat = chat
        this.amount = amount
        this.myCard = myCard
        this.participantCard = participantCard
        this.premiumLimit = premiumLimit
        this.debtParticipantName = debtParticipantName

        // Does nothing when chat is null, so amount, type and the participant label then keep
        // their default values.
        updateChatParticipant()
        // Runs after updateChatParticipant because it copies over the participantUIState that the
        // previous step created.
        updateChatDisplay()
        updateCardInfo()
        // Last step. It resets and recomputes all limit-driven state, and it needs myCard together
        // with either the chat hash or participantCard.
        loadChatLimits()
    }

    private fun createDateFormat() =
        java.text.SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())

    // ── State updates ─────────────────────────────────────────────────────────

    private fun updateChatParticipant() {
        // The amount shown is zero when none was given.
        chat?.let { c ->
            _uiState.update {
                it.copy(
                    amount = amount.orZero(),
                    type = c.type,
                    participantUIState = ParticipantState(formattedParticipant(c))
                )
            }
        }
    }

    private fun updateChatDisplay() {
        val c = chat
        // Phone chats take the recipient's logo, name and number from a ParticipantCard. When
        // participantCard is anything else the participant block is hidden and those fields become
        // null.
        if (c?.type == CardSource.PHONE) {
            val card = participantCard as? ParticipantCard
            _uiState.update { uiState ->
                uiState.copy(
                    participantUIState = uiState.participantUIState.copy(
                        isHidden = card == null,
                        imageUrl = card?.cardTypeMiniLogo,
                        name = card?.cardholder,
                        cardNumber = card?.cardNumber
                    )
                )
            }
        } else {
            // Card and other chats take the recipient straight from the chat. The number comes
            // from getParticipantOrMasked, and all three fields are null when chat is null.
            _uiState.update { uiState ->
                uiState.copy(
                    participantUIState = uiState.participantUIState.copy(
                        imageUrl = c?.imageUrl,
                        name = c?.name,
                        cardNumber = c?.let { it.getParticipantOrMasked() },
                    )
                )
            }
        }
    }

    private fun updateCardInfo() {
        // Without a card, the text fields become empty strings, isUpdated becomes false and the
        // currency falls back to UZS, so the card block always has values to bind.
        _uiState.update { state ->
            state.copy(
                myCardUIState = state.myCardUIState.copy(
                    cardTypeMiniLogo = myCard?.cardTypeMiniLogo,
                    cardName = myCard?.cardName ?: "",
                    cardNumber = myCard?.cardNumber ?: "",
                    isUpdated = myCard?.isUpdated ?: false,
                    balance = myCard?.balance,
                    cardCurrency = myCard?.cardCurrency ?: CurrencyCode.UZS,
                )
            )
        }
    }

    fun retry() {
        // Same path as init's last step: state is reset, then limits are fetched again or read
        // from the cache.
        loadChatLimits()
    }

    /**
     * Runs before sendTransferRequest launches. It sets the request button's isLoading to false
     * and isEnabled to true.
     */
    private fun setSendingState() {
        _uiState.update {
            it.copy(
                requestButtonUIState = LoadingState(
                    isLoading = false,
                    isEnabled = true
                )
            )
        }
    }

    /**
     * Runs in sendTransfer just before createTransfer is called. It replaces transferButtonUIState
     * with isLoading false and isEnabled true.
     */
    private fun setLoading() {
        _uiState.update { it.copy(transferButtonUIState = LoadingState(isLoading = false, isEnabled = true)) }
    }

    private fun clearErrorState() {
        // Replaces the whole extra-info block rather than copying it, so any earlier commission
        // error, cashback, total or withdrawal is dropped before updateCommissionState recomputes
        // them.
        _uiState.update { it.copy(extraInfoUIState = TransferExtraInfoUiState(commissionColor = ButtonState.ButtonStateDefault)) }
    }

    // ── Validation & limits ───────────────────────────────────────────────────

    fun updateLimitsState() {
        // In these two button states isLoading is the flag that marks an action as available:
        // updateButtonState and updateSubmitState set it to true only when their checks pass.
        val card = myCard
        // With no sender card both actions are off and the card block shows a placeholder. The
        // amount and limit checks are skipped.
        if (card == null) {
            _uiState.update { it.copy(requestButtonUIState = it.requestButtonUIState.copy(isLoading = false)) }
            _uiState.update { it.copy(transferButtonUIState = it.transferButtonUIState.copy(isLoading = false)) }
            _uiState.update { it.copy(myCardUIState = it.myCardUIState.copy(isPlaceholder = true)) }
            return
        }

        _uiState.update { it.copy(myCardUIState = it.myCardUIState.copy(isPlaceholder = false)) }
        updateButtonState()
        updateSubmitState()
    }

    private fun updateButtonState() {
        // The request button needs only a positive amount, so null and zero both turn it off.
        if (amount.orZero() > BigDecimal.ZERO) {
            _uiState.update { it.copy(requestButtonUIState = it.requestButtonUIState.copy(isLoading = true)) }
        } else {
            _uiState.update { it.copy(requestButtonUIState = it.requestButtonUIState.copy(isLoading = false)) }
        }
    }

    /**
     * Minimum amount from the limits response. Both send methods pass canCreateTransfer as true
     * only when this value, taken as zero when null, is at most the amount.
     */
    var tafMinAmount: BigDecimal? = null

    private fun updateSubmitState() {
        // An ignored-code error stored in errorMessage6 turns the send button off whatever the
        // amount is.
        if (errorMessage6 != null) {
            _uiState.update { it.copy(transferButtonUIState = it.transferButtonUIState.copy(isLoading = false)) }
        } else {
            val amountLocalWithCommission = amount.orDefaultAmount().add(commissionAmount.orZero())
            // The balance check uses amount plus commission. It counts only when the card reports
            // isUpdated, so a card without a fresh balance never fails this check.
            val insufficientBalance = amountLocalWithCommission.orZero() > myCard?.balance.orZero() && myCard?.isUpdated == true
            val amountLessThanMinLimit = limit?.minLimit.orZero() > amount.orZero()
            // A null maxLimit is replaced through orDefaultAmount, and so is a null amount, on
            // both sides of this comparison.
            val amountGreaterThanMaxLimit = limit?.maxLimit.orDefaultAmount() < amount.orDefaultAmount()
            if (insufficientBalance || amountLessThanMinLimit || amountGreaterThanMaxLimit) {
                _uiState.update { it.copy(transferButtonUIState = it.transferButtonUIState.copy(isLoading = false)) }
            } else {
                _uiState.update { it.copy(transferButtonUIState = it.transferButtonUIState.copy(isLoading = true)) }
            }
        }
    }

    /**
     * Values from the last limits response, or from the cache entry. resetState clears the first
     * three, and fetchLimits sets all four.
     */
    var premiumLimitAmount: BigDecimal? = null
    var cashbackPercent: BigDecimal? = null
    var premiumPercent: BigDecimal? = null
    var minCommission: BigDecimal? = null
    /**
     * Limit last passed to setLimit. null means no limits are known yet, or the load failed.
     */
    private var limit: ActualLimit? = null
    /**
     * Message of a limit error whose code is in IGNORED_ERROR_CODES. While it is set, the send
     * button stays off, a CardCommissionError is shown and chip taps emit this message.
     */
    private var errorMessage6: String? = null
    /**
     * Starts as true and is set back to true by resetState. It becomes false only after limit data
     * is applied, and until then updateValidation reports Unlimited.
     */
    private var hasError: Boolean = true
    /**
     * Commission computed in setLimit from the amount and the chosen percent. It stays null when
     * no percent can be picked for a card recipient or when there is no chat hash.
     */
    private var commissionAmount: BigDecimal? = null
    var debtParticipantName: String? = null
        private set
    /**
     * Read from storage on every access, so a change to isConfirmed affects the next calculation
     * without a reload.
     */
    private val isUserDetailsEnabled: Boolean get() = userDetailStorage.isConfirmed
    val isFeatureEnabled: Boolean get() = featureFlags.isEnabled()

    fun updateAmount(enabledSwitchIncludeCommission: Boolean, amountLocal: BigDecimal?) {
        // The raw amount is stored first. setLimit, through validateAmount, may then replace it
        // with the net amount when the include-commission switch is on.
        this.amount = amountLocal
        _uiState.update { it.copy(amountIncludeCommissionTurnedOn = enabledSwitchIncludeCommission) }
        // Re-applies the current limit so that the commission and all derived state follow the new
        // amount.
        setLimit(limit)
        analytics.logEvent(TransferEvent.TransferValidationEvent(enabledSwitchIncludeCommission))
    }

    fun setLimit(limit: ActualLimit?) {
        this.limit = limit
        // Must run first: it can rewrite amount to the net amount, and the commission below is
        // computed from that rewritten value.
        validateAmount()

        val safeAmount = amount.orZero()
        val selectedLimit = limit?.pickPremiumLimit(safeAmount, isUserDetailsEnabled)

        // For a card recipient with a percent: commission = amount × percent / 100, rounded up at
        // scale 100, then raised to minCommission when it is smaller. For example, 100000 at 1
        // gives 1000, and with minCommission 1500 it becomes 1500.
        if (participantCard is ParticipantCard && selectedLimit != null) {
            val calculatedCommission =
                safeAmount.multiply(selectedLimit)
                    .divide(MoneyConstants.hundred, 100, RoundingMode.UP)
            commissionAmount =
                if (calculatedCommission.orZero() < minCommission.orZero()) minCommission else calculatedCommission
        } else if (participantCard is ParticipantCard && selectedLimit == null) {
            commissionAmount = null
        } else if (chat?.cardNumberHash == null) {
            commissionAmount = null
        } else {
            // Here a null percent counts as zero, so the commission is 0. It is then raised to
            // minCommission when minCommission is positive.
            val calculatedCommission =
                safeAmount.multiply(
                    selectedLimit.orZero().divide(MoneyConstants.hundred, 100, RoundingMode.UP)
                )
            commissionAmount =
                if (calculatedCommission.orZero() < minCommission.orZero()) minCommission else calculatedCommission
        }

        // The three refreshes run after commissionAmount is set, because the submit and commission
        // checks read it.
        updateValidation()
        updateLimitsState()
        updateCommissionState()
    }

    private fun updateCommissionState() {
        clearErrorState()

        // Request mode shows no commission: the block stays cleared.
        if (_uiState.value.transferTypeUIState.isRequest) return

        errorMessage6?.let { message ->
            _uiState.update {
                val ex = it.extraInfoUIState
                it.copy(extraInfoUIState = ex.copy(commissionError = CommissionError.CardCommissionError(message), transferError = null))
            }
            return
        }

        // With no amount entered, the extra-info block stays cleared.
        val amountLocal = amount ?: return

        val minLimit = limit?.minLimit.orZero()
        val maxLimitBase = limit?.maxLimit.orDefaultAmount()
        val isAvailableUpdate = myCard?.isUpdated == true
        val balance = myCard?.balance

        // rawLimit is the commission percent chosen by ActualLimit for this amount, user-details
        // status and balance. It may be null.
        val rawLimit = limit?.resolveLimit(
            amountLocal,
            isUserDetailsEnabled,
            balance.orZero()
        )

        // Percent for withdrawalFunds. Confirmed users get premiumPercent while the amount is at
        // most premiumLimitAmount, and cashbackPercent above it. Other users always get
        // cashbackPercent, and any null percent counts as zero.
        val effectivePercent = if (isUserDetailsEnabled) {
            if (amountLocal <= premiumLimitAmount.orZero()) {
                premiumPercent.orZero()
            } else {
                cashbackPercent.orZero()
            }
        } else {
            cashbackPercent.orZero()
        }

        // Largest sendable amount. With a fresh balance it is the balance divided by (1 +
        // rawLimit/100) and capped at the max limit. For example, a balance of 1010000 at 1% gives
        // 1000000, which becomes 500000 under a maxLimit of 500000. Without a fresh balance it is
        // just the max limit.
        val configuredMaxByBalance = if (isAvailableUpdate && balance != null) {
            if (rawLimit != null) {
                val factor = BigDecimal.ONE.add(
                    rawLimit.divide(
                        MoneyConstants.hundred,
                        100,
                        RoundingMode.HALF_EVEN
                    )
                )
                balance.divide(
                    factor,
                    100,
                    RoundingMode.HALF_EVEN
                ).coerceAtMost(maxLimitBase)
            } else {
                balance.coerceAtMost(maxLimitBase)
            }
        } else {
            maxLimitBase
        }

        // Minimum limit including commission: minLimit × (1 + rawLimit/100). For example, 1000 at
        // 1% gives 1010.
        val displayMinLimit = minLimit.add(
            minLimit.multiply(
                rawLimit.orZero().divide(
                    MoneyConstants.hundred,
                    100,
                    RoundingMode.HALF_EVEN
                )
            )
        )

        when {
            // ① maxLimit / balance меньше minLimit — сумма не попадает в диапазон вообще
            configuredMaxByBalance < minLimit -> {
                _uiState.update {
                    val ex = it.extraInfoUIState
                    it.copy(extraInfoUIState = ex.copy(commissionError = CommissionError.MinimumCommissionError(displayMinLimit), transferError = null))
                }
            }

            // ② доступный максимум равен минимуму, а сумма с ним не совпадает
            configuredMaxByBalance.isSameAmount(minLimit) && !amountLocal.isSameAmount(configuredMaxByBalance) -> {
                _uiState.update {
                    val ex = it.extraInfoUIState
                    it.copy(extraInfoUIState = ex.copy(commissionError = CommissionError.MaximumCommissionError(minLimit), transferError = null))
                }
            }

            // ③ сумма в допустимом диапазоне
            minLimit <= amountLocal && configuredMaxByBalance >= amountLocal -> {

                // Amount plus commission is compared with the balance. When the balance is null it
                // is replaced through orDefaultAmount.
                val totalDebit = amountLocal.add(commissionAmount.orZero())
                if (totalDebit > balance.orDefaultAmount()) {
                    _uiState.update {
                        val ex = it.extraInfoUIState
                        it.copy(extraInfoUIState = ex.copy(commissionError = CommissionError.NoCommissionError, transferError = null))
                    }
                } else {
                    val isMobileTransfer = participantCard is EmptyMarker

                    when {
                        // A positive commission with a known percent shows the commission as
                        // cashback and the amount plus commission as the total.
                        rawLimit != null && commissionAmount != null && commissionAmount!!.isNonZero() -> {
                            _uiState.update {
                                val ex = it.extraInfoUIState
                                it.copy(extraInfoUIState = ex.copy(commissionColor = ButtonState.ButtonStateDefault, cashback = commissionAmount, transferError = amountLocal + commissionAmount!!))
                            }
                        }

                        // A zero commission for a recipient that is not an EmptyMarker updates the
                        // block only when the card has a fresh balance. The alternate colour is
                        // used only for confirmed users.
                        !isMobileTransfer && commissionAmount?.isZero() == true -> {
                            if (isAvailableUpdate && balance != null) {
                                _uiState.update {
                                    val ex = it.extraInfoUIState
                                    it.copy(
                                        extraInfoUIState = ex.copy(
                                            commissionColor = if (isUserDetailsEnabled) ButtonState.ButtonStateAlt else ButtonState.ButtonStateDefault,
                                            cashback = BigDecimal.ZERO,
                                            transferError = amountLocal
                                        )
                                    )
                                }
                            }
                        }

                        else -> {
                            // Replaces the whole block with its defaults, so the withdrawal step
                            // below is the only thing added to it.
                            _uiState.update {
                                it.copy(extraInfoUIState = TransferExtraInfoUiState(commissionColor = ButtonState.ButtonStateDefault))
                            }
                        }
                    }

                    val finalPercent = effectivePercent
                    // Shown only when both values are positive. withdrawal = amount × percent /
                    // 100; for example, 200000 at 0.5% gives 1000.
                    if (finalPercent > BigDecimal.ZERO && amountLocal > BigDecimal.ZERO) {
                        val withdrawal = amountLocal.multiply(
                            finalPercent.divide(MoneyConstants.hundred, 100, RoundingMode.HALF_EVEN)
                        )
                        _uiState.update {
                            val ex = it.extraInfoUIState
                            it.copy(extraInfoUIState = ex.copy(withdrawalFunds = withdrawal))
                        }
                    }
                }
            }

            // ④ диапазонная ошибка
            else -> {
                // The error carries the raw limits from ActualLimit, which may be null, along with
                // the computed available maximum.
                val minLimitDisplay = limit?.minLimit
                val maxLimitDisplay = limit?.maxLimit
                _uiState.update {
                    val ex = it.extraInfoUIState
                    it.copy(
                        extraInfoUIState = ex.copy(
                            commissionError = CommissionError.RangeCommissionError(
                                minLimit = minLimitDisplay,
                                maxLimit = maxLimitDisplay,
                                maxLimitAvailable = configuredMaxByBalance
                            ),
                            transferError = null
                        )
                    )
                }
            }
        }
    }

    /**
     * Reverses an included commission: net = amount / (1 + percent/100), rounded up. For example,
     * 101000 at 1% gives 100000. When the implied commission, here 1000, is below minCommission,
     * for example 1500, the result is amount − minCommission = 99500, floored at zero. A percent
     * of zero or less returns the amount unchanged.
     */
    private fun subtractCommission(amount: BigDecimal, percent: BigDecimal): BigDecimal {
        if (percent <= BigDecimal.ZERO) return amount
        val denominator =
            BigDecimal.ONE.add(
                percent.divide(
                    MoneyConstants.hundred,
                    100,
                    RoundingMode.HALF_EVEN
                )
            )
        val net =
            amount.divide(denominator, 100, RoundingMode.UP)
        val minCommission = this.minCommission
        return if ((minCommission != null) && (amount.subtract(net) < minCommission)) {
            amount.subtract(minCommission).coerceAtLeast(BigDecimal.ZERO)
        } else {
            net
        }
    }

    private fun validateAmount() {
        val safeAmount = amount.orZero()
        // With no limit, the percent is zero, so the switch turns off and the amount is left as it
        // is.
        val selectedLimit = limit?.pickPremiumLimit(safeAmount, isUserDetailsEnabled).orZero()
        val netAmount = subtractCommission(safeAmount, selectedLimit)
        // The value passed to setEnabledSwitch. Confirmed users need a positive percent and a net
        // amount above the backend premiumLimit. Everyone else needs only a positive percent.
        val hiddenSwitch = if (isUserDetailsEnabled && selectedLimit > BigDecimal.ZERO) {
            netAmount > limit?.premiumLimit.orZero()
        } else {
            selectedLimit > BigDecimal.ZERO
        }
        setEnabledSwitch(hiddenSwitch)
        // The amount becomes the net amount only while the user's include-commission toggle,
        // stored by updateAmount, is on.
        if (hiddenSwitch && _uiState.value.amountIncludeCommissionTurnedOn) {
            amount = netAmount
        }
    }

    // Runs on every completion of the transfer job
    private fun onError(throwable: Throwable?) {
        failureEvent.value = true
    }

    // ── Limit calculation ─────────────────────────────────────────────────────

    private fun loadChatLimits() {
        // resetState clears the previous limits and errors, and its setLimit(null) redraws the UI,
        // before any new data can arrive.
        resetState()
        val card = myCard
        if ((chat?.cardNumberHash != null || participantCard != null) && card != null) {
            // A card hash on the chat wins. The participantCard branches run only when the chat
            // has no hash, because fetchLimits returns Unit, which is non-null.
            chat?.cardNumberHash?.let { fetchLimits(card.accountId, it) }
                ?: when {
                    // An EmptyMarker recipient needs no request. The sender card's own send limits
                    // are applied directly, with no percent, so no commission is charged.
                    participantCard is EmptyMarker -> {
                        setLimit(
                            ActualLimit(
                                minLimit = card.sendMinLimit,
                                maxLimit = card.sendMaxLimit,
                                percent = null
                            )
                        )
                    }

                    participantCard is ParticipantCard -> {
                        fetchLimits(
                            card.accountId,
                            (participantCard as? ParticipantCard)!!.cardNumberHash
                        )
                    }
                }
        }
    }

    private fun resetState() {
        errorMessage6 = null
        hasError = true
        premiumLimitAmount = null
        cashbackPercent = null
        premiumPercent = null
        // With a null limit, setLimit recomputes commission, banner, buttons and commission block
        // from empty data.
        setLimit(null)
    }

    private fun fetchLimits(senderAccountId: Long, receiverCardNumber: String) {
        // The cache and the loading flag are both keyed by sender account and receiver card hash.
        val cached = calculationManager.getLocalTransferData(senderAccountId, receiverCardNumber)
        val isLoading = calculationManager.isLoading(senderAccountId, receiverCardNumber)
        // When there is no cached entry and another load for the same pair is already running,
        // nothing happens here.
        if (cached != null || !isLoading) {
            // Cancelling the previous job sends it to its catch block, which clears that job's
            // loading flag.
            loadJob?.cancel()
            if (cached == null) {
                calculationManager.setLoading(senderAccountId, receiverCardNumber, true)
                loadJob = scope.launch {
                    try {
                        val limits = interactor.getLimits(senderAccountId, receiverCardNumber)
                        // The fields are copied before applyLocalTransferData, because setLimit's
                        // commission and banner steps read minCommission, premiumLimitAmount and
                        // the percents.
                        val defaultData = calculationManager.saveLocalTransferData(senderAccountId, receiverCardNumber, limits, null)
                        calculationManager.setLoading(senderAccountId, receiverCardNumber, false)
                        premiumLimitAmount = limits.premiumLimit
                        cashbackPercent = limits.cashbackPercent
                        premiumPercent = limits.premiumPercent
                        minCommission = limits.minCommissionAmount
                        tafMinAmount = limits.tafMinAmount
                        applyLocalTransferData(defaultData)
                    } catch (e: Exception) {
                        // A cancelled load saves nothing to the cache and applies nothing; it only
                        // clears the loading flag.
                        if (e !is CancellationException) {
                            // The exception goes to saveLocalTransferData in place of data.
                            // applyLocalTransferData then takes the error path with whatever entry
                            // it returns.
                            val defaultData = calculationManager.saveLocalTransferData(senderAccountId, receiverCardNumber, null, e)
                            calculationManager.setLoading(senderAccountId, receiverCardNumber, false)
                            applyLocalTransferData(defaultData)
                        } else {
                            calculationManager.setLoading(senderAccountId, receiverCardNumber, false)
                        }
                    }
                }
            } else {
                // A cached entry is applied at once with no request. Its error, if any, is handled
                // the same way as a fresh failure.
                val limits = cached.data
                premiumLimitAmount = limits?.premiumLimit
                cashbackPercent = limits?.cashbackPercent
                premiumPercent = limits?.premiumPercent
                minCommission = limits?.minCommissionAmount
                tafMinAmount = limits?.tafMinAmount
                applyLocalTransferData(cached)
            }
        }
    }

    private fun applyLocalTransferData(localTransferData: LocalTransferData) {
        // When the entry has neither data nor an error, nothing is applied.
        localTransferData.data?.let {
            hasError = false
            errorMessage6 = null
            // The effective minimum is the larger of the send and receive minimums, and the
            // maximum is the smaller of the two maximums. For example, a send minimum of 1000 with
            // a receive minimum of 5000 gives 5000. A null send minimum becomes zero, and a null
            // send maximum becomes MILLIARD100.
            setLimit(
                ActualLimit(
                    minLimit = it.sendMinLimit
                        ?.max(it.receiveMinLimit)
                        .orZero(),
                    maxLimit = it.sendMaxLimit
                        ?.min(it.receiveMaxLimit) ?: it.MILLIARD100,
                    percent = it.percent,
                    premiumPercent = it.premiumCommissionPercent,
                    premiumLimitFromBackend = it.premiumLimit,
                )
            )
        } ?: localTransferData.error?.let { error ->
            hasError = true
            errorMessage6 = null
            // Errors with these codes stay on the screen as a commission error. All others are
            // passed to errorProcess.
            if (error is ApiResponseException && error.error.code in IGNORED_ERROR_CODES) {
                errorMessage6 = error.error.message
            } else {
                errorProcess(error)
            }
            // Runs after errorMessage6 is set, so the recomputed state disables sending and shows
            // the stored message.
            setLimit(null)
        }
    }

    // ── Public actions ────────────────────────────────────────────────────────

    fun setDebt(isDebt: Boolean) = _uiState.update { it.copy(transferTypeUIState = it.transferTypeUIState.copy(isDebt = isDebt)) }

    fun setTransferType(selectedTransferType: ChatTransferType) {
        // Both values are passed positionally to copy, so they bind to its first two parameters.
        val isDebt = selectedTransferType == ChatTransferType.DEBT
        _uiState.update { it.copy(transferTypeUIState = it.transferTypeUIState.copy(selectedTransferType, isDebt)) }
    }

    fun onDateSelected(timeInMillis: Long) {
        // The same instant is formatted twice: once for the request's dueDate and once for
        // display.
        formattedDate = dateFormat.format(java.util.Date(timeInMillis))
        _uiState.update { it.copy(debtDate = displayDateFormat.format(java.util.Date(timeInMillis))) }
    }

    fun onRecommendedChip(chip: RecommendedAmount?) {
        // isLoading is the flag updateSubmitState sets only when the amount passes the balance and
        // limit checks.
        if (uiState.value.transferButtonUIState.isLoading) {
            trackRecommendedChip(chip)
            sendTransfer()
        } else {
            errorMessageEvent.value = errorMessage6 ?: ""
        }
    }

    fun trackRecommendedChip(chip: RecommendedAmount?) {
        // Nothing is logged when there is no chip.
        chip?.let { analytics.logEvent(TransferEvent.RecommendedChipEvent(it.amount)) }
    }

    fun sendTransferRequest() {
        // A recipient hash is sent only for a ParticipantCard. Otherwise the request carries null.
        val hashedNumber = (participantCard as? ParticipantCard)?.cardNumberHash
        setSendingState()
        scope.launch {
            try {
                val isDebt = _uiState.value.transferTypeUIState.isDebt
                // The request ends quietly, with no event, when chatId, the card's accountId or
                // the amount is null. A null chat throws instead, and the catch below turns that
                // into errorProcess and failureEvent.
                transferResult.value = Pair(
                    0,
                    interactor.createTransfer(
                        id = chat!!.chatId ?: return@launch, type = TransactionType.TRANSFER_REQUEST,
                        debt = DebtParameters(
                            senderAccountId = myCard?.accountId
                                ?: return@launch,
                            amount = amount ?: return@launch,
                            receiverCardNumber = hashedNumber,
                            payType = if (isDebt) 1 else null,
                            dueDate = if (isDebt) formattedDate else null,
                            debtReceiver = debtParticipantName,
                        ),
                        sourceFrom = "chat",
                        canCreateTransfer = tafMinAmount.orZero() <= amount!!
                    )
                )
            } catch (e: Exception) {
                errorProcess(e)
                failureEvent.value = true
            }
        }.invokeOnCompletion { onTransferError(it) }
    }

    fun sendTransfer() {
        scope.launch {
            // The analytics card type falls back to CARD's type when the chat has no type.
            val cardType = chat!!.type?.type ?: CardSource.CARD.type
            val cardSubType = myCard?.cardType ?: CardTypes.getDefaultType()
            val safeAmount = amount.orZero()
            var cardNumberHash: String? = null
            // Card chats send TRANSFER. Phone chats send INVOICE for an EmptyMarker recipient and
            // otherwise send TRANSFER with the recipient's hash. Any other chat type, including
            // none, sends INVOICE.
            val transactionType: TransactionType = when (chat!!.type) {
                CardSource.CARD -> TransactionType.TRANSFER
                CardSource.PHONE -> {
                    cardNumberHash = (participantCard as? ParticipantCard)?.cardNumberHash
                    if (participantCard is EmptyMarker) {
                        TransactionType.INVOICE
                    } else {
                        TransactionType.TRANSFER
                    }
                }

                else -> TransactionType.INVOICE
            }
            analytics.logEvent(
                TransferEvent.TransferDataEvent(
                    cardType, cardSubType, safeAmount
                )
            )
            setLoading()
            // When createTransfer fails, only errorProcess runs. transferResult and
            // processingFinished are not set.
            val messages: Messages = try {
                val isDebt = _uiState.value.transferTypeUIState.isDebt
                interactor.createTransfer(
                    id = chat!!.chatId ?: return@launch,
                    type = transactionType,
                    debt = DebtParameters(
                        senderAccountId = myCard?.accountId ?: return@launch,
                        amount = amount ?: return@launch,
                        receiverCardNumber = cardNumberHash,
                        payType = if (isDebt) 1 else null,
                        dueDate = if (isDebt) formattedDate else null,
                        debtReceiver = debtParticipantName,
                        orderId = transferCode,
                        transferId = transferId
                    ),
                    sourceFrom = "chat",
                    canCreateTransfer = tafMinAmount.orZero() <= amount!!
                )
            } catch (e: Exception) {
                errorProcess(e)
                return@launch
            }

            try {
                transferResult.value = Pair(0, messages)

                if (transactionType == TransactionType.TRANSFER) {
                    // Runs only for TRANSFER. Invoices leave calculationManager untouched.
                    calculationManager.invalidate()
                }
                processingFinished.value = true
                val paymentMethod = AnalyticsEvents.PaymentMethod.BY_CARD
                // Status 2 is the success path. Any other status, including none, is logged
                // through toTransactionStatus as loading or error.
                if (messages.payment?.status != 2) {
                    val status = toTransactionStatus(messages.payment?.status)
                    analytics.logEvent(
                        AnalyticsEvents.TransferResultEvent(
                            paymentMethod = paymentMethod,
                            amount = safeAmount,
                            status = PaymentStatus.from(status),
                            cardType = cardSubType
                        )
                    )
                } else {
                    savedMessage.value = messages
                    analytics.logEvent(
                        TransferEvent.TransferSuccessEvent(
                            cardType, cardSubType, safeAmount
                        )
                    )
                    analytics.logEvent(
                        AnalyticsEvents.TransferResultEvent(
                            paymentMethod = paymentMethod,
                            amount = safeAmount,
                            status = PaymentStatus.from(TransactionUiState.SUCCESS),
                            cardType = cardSubType
                        )
                    )
                }
            } catch (e: Exception) {
                errorProcess(e)
            }
        }.invokeOnCompletion { onError(it) }
    }

    // Runs on every completion of the transfer request job
    private fun onTransferError(throwable: Throwable?) {
        // Sets failureEvent only when the job ends with a cause, such as cancellation.
        if (throwable != null) failureEvent.value = true
    }

    fun archive() {
        userDetailStorage.isArchived = true
    }

    private fun updateValidation() {
        var hidden = false
        var insufficient = false
        // The banner shows a real limit only outside request mode and after limit data has been
        // applied. In every other case it reports Unlimited with both flags off.
        val currentState: LimitState = if (!_uiState.value.transferTypeUIState.isRequest && !hasError) {
            if (!isUserDetailsEnabled) {
                insufficient = true
                LimitState.Unlimited
            } else {
                premiumLimit?.let {
                    hidden = true
                    // BigDecimal matching here uses equals, which compares scale, so a remaining
                    // 500 does not match a total of 500.00 and instead falls through to the
                    // positive-remaining case.
                    when (premiumLimitAmount) {
                        null -> LimitState.Unrestricted
                        it -> LimitState.LimitLeft(premiumLimitAmount!!)
                        else ->
                            if (premiumLimitAmount.orZero().isNotPositive()) {
                                LimitState.NotAvailable
                            } else {
                                LimitState.AvailableOfLimit(premiumLimitAmount!!, it)
                            }
                    }
                } ?: LimitState.Unlimited
            }
        } else {
            LimitState.Unlimited
        }
        _uiState.update {
            it.copy(
                bannerUIState = ValidationFlags(
                    limitReached = hidden,
                    limitState = insufficient,
                    information = currentState,
                )
            )
        }
    }

    private fun toTransactionStatus(status: Int?) = when (status) {
        // Payment status codes: 2 maps to success, 1 to loading, and anything else, including
        // null, to error.
        2 -> TransactionUiState.SUCCESS
        1 -> TransactionUiState.LOADING
        else -> TransactionUiState.ERROR
    }

    private fun setEnabledSwitch(enabledSwitchIncludeCommission: Boolean) =
        _uiState.update { it.copy(enabledSwitchIncludeCommission = enabledSwitchIncludeCommission) }

    /**
     * Optional identifiers passed through to sendTransfer's request as transferId and orderId.
     */
    var transferId: Long? = null
    var transferCode: Int? = null
    var formattedDate: String? = null
        private set

    override fun onCleared() {
        // Cancelling the job sends it to fetchLimits' catch block, which clears the loading flag,
        // so another screen for the same pair is not blocked.
        loadJob?.cancel()
        super.onCleared()
    }
}
