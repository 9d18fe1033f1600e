/*
 * Runs the dialog for sending money or a transfer request in a chat, and keeps all of its screen
 * state in one StateFlow of TransferUiState. setupTransfer stores the chat, the sender card, the
 * participant, the amount and a balance, fills in the labels, and then calls startRequests.
 * startRequests gets the send limits from the CalculationManager cache, from the interactor, or
 * from the card itself. processLimitsResult turns those limits into CommissionParams and passes
 * them to applyTransferLimits, which works out the commission and then refreshes the limit
 * display, the button visibility and the dialog contents, in that order. setAmount runs the same
 * pass again, and the two send methods post their results through single-shot live events.
 */
package uz.click.evo.ui.transfer.message.dialog.transfertoaccount

import uz.myid.android.sdk.AnalyticsTracker
import uz.click.evo.core.base.BaseViewModel
import calculation.CalculationManager
import commission.CommissionParams
import commission.NoCardParticipant
import uz.click.evo.utils.livedata.SingleLiveEvent
import common.mask
import events.PremiumLimitEvent
import events.PremiumModeEvent
import exception.ApiException
import featureflags.FeatureFlagsChecker
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import limits.TransferResult
import uz.click.evo.core.base.LoggingManager
import numbers.Amounts
import numbers.isEqualTo
import numbers.isNotPositive
import numbers.isPositive
import numbers.isZero
import premium.PremiumInfo
import transferstate.ButtonState
import transferstate.DialogAction
import transferstate.DialogState
import transferstate.ErrorDisplayState
import uz.myid.android.sdk.LimitState
import transferstate.LoadingState
import transferstate.ParticipantInfo
import transferstate.TransferUiState
import transfertype.TransferType
import uz.click.evo.data.enums.CardCurrency
import types.ChatType
import uz.click.evo.ui.transfer.TransferInteractor
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.entity.MessageType
import uz.click.evo.data.local.entity.Messages
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.data.local.pref.store.UserDetailStorage
import uz.click.evo.data.remote.request.transfer.chat.Parameters
import uz.click.evo.data.remote.response.transfer.chat.ParticipantCard
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.CancellationException

/**
 * Every state change goes through _state.update with copy, so each step rewrites only its own
 * slice of TransferUiState and keeps the slices written by other steps.
 */
class TransferToAccountViewModel(
    private val calculationManager: CalculationManager,
    private val interactor: TransferInteractor,
    private val loggingManager: LoggingManager,
    private val userDetailStorage: UserDetailStorage,
    private val firebaseEventAnalytics: AnalyticsTracker,
    private val featureFlagsChecker: FeatureFlagsChecker
) : BaseViewModel(loggingManager) {

    var chat: TransferChat? = null
        private set
    var amount: BigDecimal? = null
        private set
    var card: CardDto? = null
        private set
    /**
     * Holds either a NoCardParticipant or a ParticipantCard, and the code checks which one it is
     * at every use. Any other value is treated as neither: it gets no commission branch for cards,
     * and startRequests starts no request for it.
     */
    private var participant: Any? = null
    /**
     * Set only through the third argument of setupTransfer, and read only by updateTransferButton.
     * The balance checks in recalculateAmount and updateLimitFlags use card.balance instead.
     */
    private var balance: BigDecimal? = null
    /**
     * Sent as toChatId, and only by sendTransferMessage. It is a separate value from chat.chatId,
     * which is the chat the message goes to.
     */
    var chatId: Long? = null
    var requestCode: Int? = null

    var debtParticipantName: String? = null
        private set

    /**
     * Read only when updateParticipantLabel runs, so it has to be set before setupTransfer;
     * changing it later does not relabel the participant.
     */
    var searchText: String = ""
    var balanceVisible: Boolean = false
    var formattedDate: String? = null
        private set

    /**
     * Filled from the limits response or from the cache in loadTransferDetails. recalculateAmount
     * and updateTransferButton read it, while updateCommissionAmount uses limits.premiumLimit
     * instead.
     */
    var premiumLimit: BigDecimal? = null
    private var cashbackPercent: BigDecimal? = null
    private var premiumPercent: BigDecimal? = null

    /**
     * Holds the server message for the API errors listed in ERROR_CODES. While it is set,
     * recalculateAmount shows only this error, updateLimitFlags hides the send control, and
     * onConfirmClick shows it as a banner.
     */
    private var errorMessage: String? = null

    /**
     * Stays true until a limits response with data arrives. While it is true, updateTransferButton
     * shows no limit information.
     */
    private var limitsUnavailable: Boolean = true
    private var commissionAmount: BigDecimal? = null
    private var limits: CommissionParams? = null
    /**
     * At most one limits request is tracked. A new load cancels the previous one, and onCleared
     * cancels whatever is still running.
     */
    private var loadJob: Job? = null

    val transferResult = SingleLiveEvent<Pair<Int, Messages>>()
    val successEvent = SingleLiveEvent<Boolean>()
    val bannerEvent = SingleLiveEvent<String>()
    val errorEvent = SingleLiveEvent<Boolean>()

    private val _state: MutableStateFlow<TransferUiState> = MutableStateFlow(TransferUiState())
    val stateFlow: StateFlow<TransferUiState> = _state.asStateFlow()

    /**
     * Builds the date string sent to the server. Both formatters use the device's default locale
     * and time zone because no locale is passed.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    val displayDateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("dd MMMM yyyy")
    }

    private fun setLoadingVisible() {
        // The send section gets a new LoadingState that is hidden but loading while a message is
        // on its way.
        _state.update { it.copy(sendLoading = LoadingState(isVisible = false, isLoading = true)) }
    }

    /**
     * Without a card, both action sections are hidden and the card section is shown. With a card,
     * the card section is hidden and the visibility of the confirm and send sections is worked out
     * from the amount and the limits.
     */
    private fun refreshTransferState() {
        if (card == null) {
            _state.update {
                it.copy(confirmLoading = it.confirmLoading.copy(isVisible = false))
            }
            _state.update {
                it.copy(sendLoading = it.sendLoading.copy(isVisible = false))
            }
            _state.update { it.copy(card = it.card.copy(isVisible = true)) }
        } else {
            _state.update { it.copy(card = it.card.copy(isVisible = false)) }
            updateAmountState()
            updateLimitFlags()
        }
    }

    private fun updateParticipantLabel() {
        val chat = chat ?: return

        // Phone numbers are partly hidden unless the contact is known or matches the search text
        val participantLabel = when {
            // Only 12-character phone participants are masked. For example, "123456789012" becomes
            // "12345*****12" before mask() is applied, because replaceRange(5, 10) replaces
            // indices 5 to 9.
            chat.participant.length == 12 && chat.type == ChatType.PHONE -> {
                when {
                    chat.mergedFromContact -> chat.participant.mask()
                    // A search of at least 7 characters that is part of the number shows the full
                    // number, since the user has already typed most of it.
                    searchText.length >= 7 -> {
                        if (chat.participant.contains(searchText))
                            chat.participant.mask()
                        else
                            chat.participant.replaceRange(5, 10, "*****").mask()
                    }
                    else -> chat.participant.replaceRange(5, 10, "*****").mask()
                }
            }
            else -> chat.participant
        }

        _state.update {
            it.copy(
                amount = amount ?: BigDecimal.ZERO,
                chatType = chat.type,
                participant = ParticipantInfo(label = participantLabel)
            )
        }
    }

    /**
     * updateCommissionAmount must run first, because it may replace amount with its net value.
     * Every commission figure below is then worked out from that net amount.
     */
    private fun applyTransferLimits(limitParams: CommissionParams?) {
        limits = limitParams
        updateCommissionAmount()

        val amountSnapshot = amount ?: BigDecimal.ZERO
        val commissionPercent = limits?.commissionPercent(
            amountSnapshot,
            isPremium()
        )

        // For a card participant, amount × percent / 100 is rounded up to 100 decimals; for
        // example, 100000 at 1 gives 1000. Without a percent, the commission stays unknown (null),
        // and so does every chat without a card hash.
        commissionAmount = when {
            participant is ParticipantCard && commissionPercent != null ->
                amountSnapshot.multiply(commissionPercent).divide(Amounts.hundred(), 100, RoundingMode.UP)

            participant is ParticipantCard && commissionPercent == null ->
                null

            chat?.cardNumberHash == null ->
                null

            else -> {
                // The remaining case is a chat with a card hash and a participant that is not a
                // ParticipantCard. A missing percent counts as zero here, so the commission
                // becomes 0 instead of null.
                val percent = (commissionPercent ?: BigDecimal.ZERO).divide(Amounts.hundred(), 100, RoundingMode.UP)
                amountSnapshot.multiply(percent)
            }
        }

        // The order matters here. recalculateAmount reads the commissionAmount computed just
        // above, and it runs last so that its dialog state is the final one.
        updateTransferButton()
        refreshTransferState()
        recalculateAmount()
    }

    private fun updateFeatureFlag() {
        _state.update { it.copy(featureEnabled = featureFlagsChecker.isFeatureEnabled()) }
    }

    private fun recalculateAmount() {
        // The dialog is reset first, so every early return below leaves a dialog with no stale
        // action, commission or limit.
        clearError()

        if (_state.value.transferType.isLocked) return

        if (errorMessage != null) {
            _state.update {
                it.copy(dialog = it.dialog.copy(action = DialogAction.ShowError(errorMessage!!), total = null))
            }
            return
        }

        if (amount == null) return

        // Without limits the minimum is 0 and the maximum is Amounts.defaultAmount(). The local
        // balance here is the card's balance, which hides the field of the same name.
        val minLimit = limits?.sendMinLimit ?: BigDecimal.ZERO
        val maxLimit = limits?.sendMaxLimit ?: Amounts.defaultAmount()
        val updated = card?.isUpdated() == true
        val balance = card?.balance

        val commissionPercentage = limits?.commissionPercentForBalance(
            amount!!,
            isPremium(),
            balance ?: BigDecimal.ZERO
        )

        val appliedCommissionPercentage = if (isPremium()) {
            if (amount!! <= (premiumLimit ?: BigDecimal.ZERO)) {
                premiumPercent ?: BigDecimal.ZERO
            } else {
                cashbackPercent ?: BigDecimal.ZERO
            }
        } else {
            cashbackPercent ?: BigDecimal.ZERO
        }

        // When the card balance is current, the maximum is the most that can be sent with the
        // commission still covered: balance / (1 + p/100). For example, a balance of 101000 at 1%
        // gives 100000. The result is never above maxLimit.
        val maxAvailable = when {
            updated && balance != null && commissionPercentage != null -> {
                val divisor =
                    BigDecimal.ONE + commissionPercentage.divide(Amounts.hundred(), 100, RoundingMode.HALF_EVEN)
                balance.divide(divisor, 100, RoundingMode.HALF_EVEN)
            }

            updated && balance != null -> balance
            else -> maxLimit
        }.coerceAtMost(maxLimit)

        // This is the smallest total the user would be charged. For example, a minimum of 1000 at
        // 1% gives 1010, and BelowMinimum reports that figure.
        val limitCommission = minLimit.multiply(
            (commissionPercentage ?: BigDecimal.ZERO).divide(
                Amounts.hundred(),
                100,
                RoundingMode.HALF_EVEN
            )
        )
        val minAmountWithCommission = minLimit.add(limitCommission)

        when {
            maxAvailable < minLimit -> {
                _state.update {
                    it.copy(
                        dialog = it.dialog.copy(
                            action = DialogAction.BelowMinimum(minAmountWithCommission),
                            total = null
                        )
                    )
                }
                return
            }

            // Only one exact amount is allowed when both limits coincide
            maxAvailable.isEqualTo(minLimit) && !amount!!.isEqualTo(maxAvailable) -> {
                _state.update {
                    it.copy(dialog = it.dialog.copy(action = DialogAction.ExactAmount(minLimit), total = null))
                }
                return
            }

            // Only after these range checks can the send amount be taken as valid. ShowLimits
            // passes the raw limits, which may be null, together with the computed available
            // amount.
            amount!! < minLimit || amount!! > maxAvailable -> {
                _state.update {
                    it.copy(
                        dialog = it.dialog.copy(
                            action = DialogAction.ShowLimits(
                                min = limits?.sendMinLimit,
                                max = limits?.sendMaxLimit,
                                available = maxAvailable
                            ),
                            total = null
                        )
                    )
                }
                return
            }
        }

        val totalAmount = amount!!.add(commissionAmount ?: BigDecimal.ZERO)
        // A card with no balance is compared against Amounts.defaultAmount(). In that case, only
        // totals above that value are marked Unavailable.
        if (totalAmount > (balance ?: Amounts.defaultAmount())) {
            _state.update {
                it.copy(dialog = it.dialog.copy(action = DialogAction.Unavailable, total = null))
            }
            return
        }

        val isNoCardTransfer = participant is NoCardParticipant
        when {
            commissionPercentage != null && commissionAmount?.isPositive() == true -> {
                _state.update {
                    val commission = commissionAmount!!
                    // Because update is inline, this return leaves recalculateAmount completely if
                    // amount has become null, and the state is not written.
                    val currentAmount = amount ?: return
                    it.copy(
                        dialog = it.dialog.copy(
                            button = ButtonState.Default,
                            commission = commission,
                            total = currentAmount.add(commissionAmount!!)
                        )
                    )
                }
            }

            // A commission of zero or less fills the dialog only when the card balance is current.
            // Otherwise the dialog is left as clearError set it. A null commission never matches
            // this branch and falls through to else.
            !isNoCardTransfer && commissionAmount?.isNotPositive() == true -> {
                if (updated && balance != null) {
                    _state.update {
                        it.copy(
                            dialog = it.dialog.copy(
                                button = if (isPremium()) ButtonState.Premium else ButtonState.Default,
                                commission = BigDecimal.ZERO,
                                total = amount
                            )
                        )
                    }
                }
            }

            else -> {
                // The else branch replaces the whole dialog state, which drops any action set
                // earlier.
                _state.update {
                    it.copy(dialog = DialogState(button = ButtonState.Default, commission = null, total = null))
                }
            }
        }

        // Premium users within premiumLimit get premiumPercent, and everyone else gets
        // cashbackPercent. For example, 200000 at 0.5 stores 1000 in dialog.limit.
        if (appliedCommissionPercentage > BigDecimal.ZERO && amount!! > BigDecimal.ZERO) {
            val limitCommission =
                (amount!!.multiply(appliedCommissionPercentage.divide(Amounts.hundred(), 100, RoundingMode.HALF_EVEN)))
            _state.update { it.copy(dialog = it.dialog.copy(limit = limitCommission)) }
        }
    }

    /**
     * The send section is shown only when no limits error is set, the amount is within both
     * limits, and amount plus commission fits the card balance. The balance is checked only when
     * the card reports being updated.
     */
    private fun updateLimitFlags() {
        if (errorMessage != null) {
            _state.update { it.copy(sendLoading = it.sendLoading.copy(isVisible = false)) }
            return
        }
        // A null amount is replaced with zero or with Amounts.defaultAmount(), depending on the
        // comparison. With a null amount, the send section stays hidden only when the minimum is
        // positive.
        val requestedAmount = amount ?: Amounts.defaultAmount()
        val totalWithCommission = requestedAmount.add(commissionAmount ?: BigDecimal.ZERO)
        val balanceAmount = card?.balance ?: BigDecimal.ZERO
        val showInsufficientFunds =
            totalWithCommission > balanceAmount && card?.isUpdated() == true
        val belowMin = (limits?.sendMinLimit ?: BigDecimal.ZERO) > (amount ?: BigDecimal.ZERO)
        val aboveMax = (limits?.sendMaxLimit ?: Amounts.defaultAmount()) < (amount ?: Amounts.defaultAmount())

        if (!showInsufficientFunds && !belowMin && !aboveMax) {
            _state.update { it.copy(sendLoading = it.sendLoading.copy(isVisible = true)) }
        } else {
            _state.update { it.copy(sendLoading = it.sendLoading.copy(isVisible = false)) }
        }
    }

    private fun processLimitsResult(result: TransferResult) {
        // Data takes precedence over error. If the result has neither, nothing changes and the
        // state left by resetState stays.
        result.data?.let { data ->
            limitsUnavailable = false
            errorMessage = null
            applyTransferLimits(
                CommissionParams(
                    sendMinLimit = data.sendMinLimit?.max(data.receiveMinLimit) ?: BigDecimal.ZERO,
                    sendMaxLimit = data.sendMaxLimit?.min(data.receiveMaxLimit) ?: data.MILLIARD100,
                    percent = data.percent,
                    premiumPercent = data.premiumCommissionPercent,
                    premiumLimit = data.premiumLimit
                )
            )
            return
        }

        result.error?.let { throwable ->
            limitsUnavailable = true
            errorMessage = null

            when (throwable) {
                is ApiException -> {
                    // Only these codes turn into a dialog message. Every other failure goes to
                    // handleError, and errorMessage stays null.
                    if (throwable.error.code in ERROR_CODES) {
                        errorMessage = throwable.error.message
                    } else {
                        handleError(throwable)
                    }
                }

                else -> handleError(throwable)
            }

            // The limits are still reapplied as null, so the commission and the dialog are
            // recomputed without limits.
            applyTransferLimits(null)
        }
    }

    private fun startRequests() {
        // resetState already runs a full pass with no limits, so the screen shows a consistent
        // state even when one of the returns below ends here.
        resetState()

        if (chat?.cardNumberHash == null && participant == null) return
        if (card == null) return

        // Without a card hash on the chat, the participant decides where limits come from. A
        // NoCardParticipant uses the card's own send limits, and a ParticipantCard loads limits
        // for its own hash.
        if (chat?.cardNumberHash == null) {
            when (val target = participant) {
                is NoCardParticipant -> {
                    val dto = card!!
                    applyTransferLimits(
                        CommissionParams(
                            dto.sendMinLimit,
                            dto.sendMaxLimit,
                            null
                        )
                    )
                }

                is ParticipantCard -> {
                    val dto = card!!
                    loadTransferDetails(
                        dto.accountId,
                        target.cardNumberHash
                    )
                }
            }
            return
        }

        loadTransferDetails(
            card!!.accountId,
            chat!!.cardNumberHash!!
        )
    }

    /**
     * Works out the net amount when the commission is already inside the total: the total is
     * divided by (1 + p/100) and rounded up. For example, 101000 at 1 gives 100000.
     */
    private fun calculateAmountWithCommission(
        amount: BigDecimal,
        commissionPercent: BigDecimal
    ): BigDecimal {
        val divisor =
            BigDecimal.ONE + commissionPercent.divide(Amounts.hundred(), 100, RoundingMode.HALF_EVEN)
        return amount.divide(divisor, 100, RoundingMode.UP)
    }

    /**
     * The confirm section is shown only for an amount above zero, and a null amount counts as
     * zero.
     */
    private fun updateAmountState() {
        val isMoreThanZero = (amount ?: BigDecimal.ZERO) > BigDecimal.ZERO
        if (isMoreThanZero) {
            _state.update { it.copy(confirmLoading = it.confirmLoading.copy(isVisible = true)) }
        } else {
            _state.update { it.copy(confirmLoading = it.confirmLoading.copy(isVisible = false)) }
        }
    }

    /**
     * For premium users, the commission counts only when the net amount is above
     * limits.premiumLimit. For everyone else, any positive percent counts. The result also sets
     * the premium flag in the state.
     */
    private fun updateCommissionAmount() {
        val balance = amount ?: BigDecimal.ZERO
        val commissionAmount = limits?.commissionPercent(balance, isPremium()) ?: BigDecimal.ZERO
        val amountWithCommission = calculateAmountWithCommission(balance, commissionAmount)
        val hasAdditionalAmount = if (isPremium())
            commissionAmount > BigDecimal.ZERO && amountWithCommission > (limits?.premiumLimit ?: BigDecimal.ZERO)
        else
            commissionAmount > BigDecimal.ZERO

        setPremiumFlag(hasAdditionalAmount)

        // While commissionIncluded is on, the stored amount itself is replaced with its net value.
        // setAmount supplies a new gross value before each pass.
        if (hasAdditionalAmount && _state.value.commissionIncluded) {
            amount = amountWithCommission
        }
    }

    private fun updateCardInfo() {
        _state.update {
            it.copy(
                card = it.card.copy(
                    logo = card?.cardTypeMiniLogo,
                    name = card?.cardName.orEmpty(),
                    number = card?.cardNumber.orEmpty(),
                    updated = card?.isUpdated() == true,
                    balance = card?.balance,
                    currency = card?.cardCurrency ?: CardCurrency.UZS
                )
            )
        }
    }

    private fun updateCardholder() {
        val participantCard = participant as? ParticipantCard
        _state.update {
            it.copy(
                participant = it.participant.copy(
                    isCardMissing = participantCard == null,
                    logo = participantCard?.cardTypeMiniLogo,
                    holder = participantCard?.cardholder,
                    number = participantCard?.cardNumber
                )
            )
        }
    }

    /**
     * Despite the name, this writes the error display state. When a premium user has a balance,
     * the limit state is chosen from premiumLimit. BigDecimal == uses equals, so 100 and 100.00 do
     * not count as Exact.
     */
    private fun updateTransferButton() {
        var limitState: LimitState = LimitState.None
        val locked = _state.value.transferType.isLocked
        var showLimit = false
        if (!locked && !limitsUnavailable) {
            if (isPremium()) {
                val totalBalance = balance
                if (totalBalance != null) {
                    val premiumMax = premiumLimit
                    limitState = when {
                        premiumMax == null -> LimitState.Unknown
                        totalBalance == premiumMax -> LimitState.Exact(premiumMax)
                        premiumMax.isZero() -> LimitState.Zero
                        else -> LimitState.Range(premiumMax, totalBalance)
                    }
                    showLimit = true
                }
            } else {
                // Users who are not premium get the limit shown with LimitState.None.
                showLimit = true
            }
        }
        _state.update { it.copy(error = ErrorDisplayState(showLimit, limitState)) }
    }

    private fun clearError() {
        _state.update {
            it.copy(dialog = DialogState(action = null, button = ButtonState.Default, commission = null, limit = null))
        }
    }

    /**
     * Clears every value taken from the previous limits response, then runs the commission and
     * dialog pass again without limits.
     */
    private fun resetState() {
        errorMessage = null
        limitsUnavailable = true
        premiumLimit = null
        cashbackPercent = null
        premiumPercent = null
        applyTransferLimits(null)
    }

    fun setNotificationEnabled(enabled: Boolean) {
        // Turns on the reminder in both send methods. When enabled, with_reminder is 1 and the
        // chosen formattedDate is sent with it.
        _state.update { it.copy(transferType = it.transferType.copy(isAllowed = enabled)) }
    }

    fun setTransferType(selectedTransferType: TransferType) {
        // The type and whether it is DEBT are passed as the first two arguments of copy.
        val isDebt = selectedTransferType == TransferType.DEBT
        _state.update {
            it.copy(
                transferType = it.transferType.copy(
                    selectedTransferType,
                    isDebt
                )
            )
        }
    }

    fun setAmount(commissionIncluded: Boolean, decimal: BigDecimal?) {
        amount = decimal
        // commissionIncluded has to be written before applyTransferLimits, because
        // updateCommissionAmount reads it from the state.
        _state.update { it.copy(commissionIncluded = commissionIncluded) }
        applyTransferLimits(limits)
        firebaseEventAnalytics.track(PremiumModeEvent(commissionIncluded))
    }

    fun sendTransferMessage() {
        var type = MessageType.INVOICE
        var hash: String? = null

        // Phone chats send TRANSFER with the participant's card hash, or INVOICE when the
        // participant has no card. Card chats send TRANSFER without a hash, and every other chat
        // type sends INVOICE.
        if (chat!!.type == ChatType.PHONE) {
            type = if (participant !is NoCardParticipant) MessageType.TRANSFER
            else MessageType.INVOICE

            hash = (participant as? ParticipantCard)?.cardNumberHash
        } else if (chat!!.type == ChatType.CARD) {
            type = MessageType.TRANSFER
        }

        setLoadingVisible()
        scope().launch {
            try {
                val isAllowed =
                    _state.value.transferType.isAllowed
                // A missing chat id, card or amount ends the coroutine without sending anything.
                val chatId = chat!!.chatId ?: return@launch
                val cardId = card?.accountId ?: return@launch
                val amount = amount ?: return@launch

                transferResult.m(
                    interactor
                        .sendMessage(
                            chatId,
                            type,
                            Parameters(
                                cardId = cardId,
                                amount = amount,
                                to_card_number_hash = hash,
                                with_reminder = if (isAllowed) 1 else null,
                                formatted_date = if (isAllowed) {
                                    formattedDate
                                } else null,
                                participant = debtParticipantName,
                                code = requestCode,
                                toChatId = this@TransferToAccountViewModel.chatId
                            )
                        )
                        .run { Pair(0, this) }
                )

                // After a real transfer the cached limit results are cleared, so the next load
                // fetches them again.
                if (type == MessageType.TRANSFER) {
                    calculationManager.clearCache()
                }
                successEvent.m(true)
            } catch (e: Exception) {
                handleError(e)
            }
        }.invokeOnCompletion {
            errorEvent.m(true)
        }
    }

    fun onConfirmClick(result: PremiumInfo?) {
        // The send section's visibility, set by updateLimitFlags, decides the outcome. Otherwise
        // the banner event carries errorMessage.
        if (_state.value.sendLoading.isVisible) {
            trackPremiumEvent(result)
            sendTransferMessage()
        } else bannerEvent.m(errorMessage!!)
    }

    fun closePremiumBanner() {
        userDetailStorage.setPremiumTransferBannerClosed(true)
    }

    fun onDateSelected(millis: Long) {
        // Two strings are kept: yyyy-MM-dd for the request, and the display form in the state.
        formattedDate = dateFormat.format(Date(millis))
        _state.update {
            it.copy(
                formattedDate = displayDateFormat.format(
                    Date(millis)
                )
            )
        }
    }

    /**
     * Read from storage on every call, so the result can change between two steps of the same
     * pass.
     */
    fun isPremium(): Boolean = userDetailStorage.isPremium()

    private fun trackPremiumEvent(result: PremiumInfo?) {
        result?.cashbackPercent?.let { firebaseEventAnalytics.track(PremiumLimitEvent(it)) }
    }

    private fun setPremiumFlag(isPremium: Boolean) {
        _state.update { it.copy(premium = isPremium) }
    }

    fun setCashbackPercent(decimal: BigDecimal?) {
        cashbackPercent = decimal
    }

    fun setPremiumPercent(decimal: BigDecimal?) {
        premiumPercent = decimal
    }

    /**
     * The third argument becomes the balance field and the fifth becomes the amount. startRequests
     * runs last because it needs the chat, card and participant set above.
     */
    fun setupTransfer(
        dto: CardDto?,
        participant: Any?,
        decimal: BigDecimal?,
        chat: TransferChat?,
        decimal1: BigDecimal?,
        debtParticipantName: String
    ) {
        this.chat = chat
        this.amount = decimal1
        this.card = dto
        this.participant = participant
        this.balance = decimal
        this.debtParticipantName = debtParticipantName
        updateFeatureFlag()
        updateParticipantLabel()
        updateCardholder()
        updateCardInfo()
        startRequests()
    }

    /**
     * Sends TRANSFER_REQUEST with the participant's card hash, if there is one. Unlike
     * sendTransferMessage, it sends no code or toChatId and shows the loading state on the confirm
     * section.
     */
    fun onSendClick() {
        val pCard = participant as? ParticipantCard
        val cardHash = pCard?.cardNumberHash
        setLoadingState()

        scope().launch {
            try {
                val isAllowed = _state.value.transferType.isAllowed
                val chatId1 = chat!!.chatId ?: return@launch
                val cardId = card?.accountId ?: return@launch
                val amount = amount ?: return@launch

                transferResult.m(
                    interactor
                        .sendMessage(
                            chatId1,
                            MessageType.TRANSFER_REQUEST,
                            Parameters(
                                cardId = cardId,
                                amount = amount,
                                to_card_number_hash = cardHash,
                                with_reminder = if (isAllowed) 1 else null,
                                formatted_date = if (isAllowed)
                                    formattedDate
                                else null,
                                participant = debtParticipantName,
                            )
                        )
                        .run { Pair(0, this) }
                )
            } catch (e: Exception) {
                handleError(e)
                errorEvent.m(true)
            }
        }.invokeOnCompletion {
            if (it != null) errorEvent.m(true)
        }
    }

    private fun setLoadingState() {
        _state.update { it.copy(confirmLoading = LoadingState(isVisible = false, isLoading = true)) }
    }

    /**
     * Results are cached per account id and card hash. If nothing is cached and another load for
     * that pair is already running, this call returns, so the same request is never made twice.
     */
    private fun loadTransferDetails(accountId: Long, cardNumberHash: String) {
        val cached = calculationManager.getCachedResult(accountId, cardNumberHash)
        val loading = calculationManager.isLoading(accountId, cardNumberHash)

        if (cached == null && loading) return
        // Cancelling the old job clears its loading flag, which is why the check above does not
        // stop the new request.
        loadJob?.cancel()

        if (cached == null) {
            calculationManager.setLoading(accountId, cardNumberHash, true)
            loadJob = scope().launch {
                try {
                    val limitsResponse = interactor.getTransferData(accountId, cardNumberHash)
                    val result = calculationManager.saveResult(accountId, cardNumberHash, limitsResponse, null)
                    calculationManager.setLoading(accountId, cardNumberHash, false)
                    // The premium values come straight from the response, and processLimitsResult
                    // is given the result that the manager saved.
                    premiumLimit = limitsResponse.premiumLimit
                    setCashbackPercent(limitsResponse.cashbackPercent)
                    setPremiumPercent(limitsResponse.premiumPercent)
                    processLimitsResult(result)
                } catch (error: Exception) {
                    // Cancelling loadJob ends up here; a cancelled load clears the loading flag and
                    // returns without writing an error into the cache or touching state. Kotlin's
                    // coroutine CancellationException is this same JVM type.
                    if (error is CancellationException) {
                        calculationManager.setLoading(accountId, cardNumberHash, false)
                        return@launch
                    }
                    val result = calculationManager.saveResult(accountId, cardNumberHash, null, error)
                    calculationManager.setLoading(accountId, cardNumberHash, false)
                    processLimitsResult(result)
                }
            }
        } else {
            // A cached error result has no data, so all three values become null.
            premiumLimit = cached.data?.premiumLimit
            cashbackPercent = cached.data?.cashbackPercent
            premiumPercent = cached.data?.premiumPercent
            processLimitsResult(cached)
        }
    }

    override fun onCleared() {
        // Cancelling here runs the cancellation path in loadTransferDetails, which clears the
        // manager's loading flag so that later loads are not blocked.
        loadJob?.cancel()
        super.onCleared()
    }

    companion object {
        /**
         * processLimitsResult shows the server message for these API error codes in the dialog and
         * banner. Every other error is passed to handleError.
         */
        private val ERROR_CODES = arrayOf(-14003, -14022)
    }

}
