/*
 * The screen passes the account ids and the wallet flag in through the setters before start(),
 * because they are read only when the first non-empty card list places the pagers. Each card list,
 * pager change or swap goes through loadTransferData, which cancels the previous tariff request
 * and clears the old tariff. recalculate then folds the cards, amount, tariff and premium flag
 * into an ExchangeState and the button flags in uiState. cards, fromIndex, toIndex, amount and
 * transferData are shared mutable fields read by all of these paths. transfer and checkPayment
 * report their results only as events.
 */
package uz.myid.android.sdk

import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.coroutines.rx2.await
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacy
import uz.click.evo.data.remote.response.report.PaymentItem
import uz.click.evo.data.remote.response.transfer.TransferData
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.WalletRepository
import uz.click.evo.data.utils.rxrpc.RequestException
import uz.click.evo.ui.transfer.TransferInteractor

/**
 * The transfer between the user's own cards (BetweenMyCardTransferActivity): the two card pagers,
 * the amount with its commission, limit and exchange information, the transfer and its status.
 * The screen reads [uiState] and handles one-off [events]. Written from the screen, over the
 * transfer interactor (tariff and transfer), the local cards and the payment status request.
 *
 * Payment statuses follow the server: below zero failed, 2 paid, anything else still waiting.
 */
class BetweenMyCardTransferViewModel(
    private val cardsRepository: CardsRepository,
    private val interactor: TransferInteractor,
    private val walletRepository: WalletRepository,
    private val userDetailStorage: UserDetailStorageLegacy,
    loggingManager: LoggingManager,
) : BaseViewModel(loggingManager) {

    /**
     * Premium and the closed-banner flag are read from storage once here; recalculate refreshes
     * isPremium later.
     */
    private val _uiState = MutableStateFlow(
        MyCardTransferUIState(
            isPremium = userDetailStorage.isPremium,
            userClosedBanner = userDetailStorage.premiumBannerClosedInBetweenMyCards,
        )
    )
    val uiState: StateFlow<MyCardTransferUIState> = _uiState.asStateFlow()

    // Buffered until the screen collects them (it does so only while started), so events sent
    // during its creation, such as the first-time info, are not lost.
    private val _events = Channel<PaymentScreenEvent>(Channel.BUFFERED)
    val events: Flow<PaymentScreenEvent> = _events.receiveAsFlow()

    /**
     * These four are read only in onCardsLoaded, when the first positions are set; a change made
     * later does not move the pagers.
     */
    private var accountId: Long? = null
    private var toAccountId: Long? = null
    private var fromAccountId: Long? = null
    private var isWalletMain = false

    /**
     * fromIndex and toIndex are pager positions into this list, and either may point past its end.
     */
    private var cards: List<CardDto> = emptyList()
    private var fromIndex = 0
    private var toIndex = 0
    /**
     * Stays false until a non-empty list arrives; until then, selecting the current index still
     * reloads the tariff.
     */
    private var positionsSet = false
    private var amount: BigDecimal? = null
    private var transferData: TransferData? = null
    /**
     * Kept even without a tariff, so that a later SetCurrency event and the exchange amounts
     * honour the user's choice.
     */
    private var firstCurrencySelected = true
    private var cardsJob: Job? = null
    private var transferDataJob: Job? = null

    fun setToAccountId(id: Long?) {
        toAccountId = id
    }

    fun setFromAccountId(id: Long?) {
        fromAccountId = id
    }

    fun setAccountId(id: Long?) {
        accountId = id
    }

    fun setWalletMain(walletMain: Boolean) {
        isWalletMain = walletMain
    }

    /** Follows the user's cards; the first list places both pagers, later lists keep the choice. */
    fun start() {
        // Cancelled first, so a second start() does not leave two collectors updating the same
        // state.
        cardsJob?.cancel()
        cardsJob = scope.launch {
            cardsRepository.getRxCardsDtoForLocalFlowable().asFlow().collect { onCardsLoaded(it) }
        }
    }

    /** The first opening shows the info sheet once; the flag is stored right away. */
    fun checkInfoShown() {
        if (!userDetailStorage.firstTimeOpenedBetweenMyCardTransfer) {
            // The flag is stored before the event is sent, so the sheet appears only once even if
            // it is never dismissed.
            userDetailStorage.firstTimeOpenedBetweenMyCardTransfer = true
            _events.trySend(PaymentScreenEvent.FirstTimeOpened)
        }
    }

    fun onInfoBottomSheetDismissed() {
        _events.trySend(PaymentScreenEvent.OpenKeyboard)
    }

    /**
     * Null when the index rests on the add-card page or lies beyond a list that has since become
     * shorter.
     */
    fun fromCard(): CardDto? = cards.getOrNull(fromIndex)

    fun toCard(): CardDto? = cards.getOrNull(toIndex)

    /** The "to" pager may rest only on a card, not on the add-card page after the cards. */
    fun canSelectToCard(position: Int): Boolean = cards.getOrNull(position) != null

    fun onFromCardSelected(position: Int) {
        // Once positions are set, the pager repeating the current page causes no new tariff
        // request.
        if (position == fromIndex && positionsSet) return
        fromIndex = position
        loadTransferData()
    }

    fun onToCardSelected(position: Int) {
        if (position == toIndex && positionsSet) return
        toIndex = position
        loadTransferData()
    }

    fun swapCards() {
        val from = fromIndex
        fromIndex = toIndex
        toIndex = from
        // The screen moves both pagers to match the swapped indices.
        _events.trySend(PaymentScreenEvent.ChangeCardsPosition(fromIndex, toIndex))
        loadTransferData()
    }

    fun setAmount(value: BigDecimal?) {
        amount = value
        _uiState.update { it.copy(clearAmountIconShow = value.isNonZero()) }
        recalculate()
    }

    /** Everything the sending card holds, less the commission on it, rounded down to tiyins. */
    fun selectMaxAmount() {
        val balance = fromCard()?.balance ?: return
        val percent = commissionPercent()
        // The amount plus its percentage fits the balance. With a balance of 1010 and 1%: 1010 ×
        // 100 / 101 = 1000.00, and 1% of that is 10. Without a tariff the percent is zero and the
        // whole balance is offered; max() keeps a negative balance from producing a negative
        // amount.
        val max = balance.multiply(HUNDRED).divide(HUNDRED.add(percent), 2, RoundingMode.DOWN)
        _events.trySend(PaymentScreenEvent.SetAllMoneyForTransfer(max.max(BigDecimal.ZERO)))
    }

    /** The amount is typed in the first (sending) or the second (receiving) currency. */
    fun onCurrencySwitched(isFirstCurrencySelected: Boolean) {
        firstCurrencySelected = isFirstCurrencySelected
        // Without a tariff no currency event is sent, but the choice is already stored.
        transferData?.let {
            val currency = if (isFirstCurrencySelected) it.sendCurrency else it.receiveCurrency
            _events.trySend(PaymentScreenEvent.ChangeInputAmountCurrency(currency.currency))
        }
        recalculate()
    }

    fun openOtherTransfer() {
        _events.trySend(PaymentScreenEvent.OpenPremiumScreen)
    }

    /** The info line leads to the premium page while it shows premium information. */
    fun onInfoTextClicked() {
        // For example, a non-premium default line ignores the tap.
        when (_uiState.value.transferAmountInfoType) {
            is ExchangeState.DefaultStatePremium,
            is ExchangeState.AvailableAmountPremium -> _events.trySend(PaymentScreenEvent.OpenPremiumScreen)
            else -> Unit
        }
    }

    /** The support button of the status dialogs is the premium line for premium users. */
    fun supportContact(): Boolean = userDetailStorage.isPremium

    fun transfer() {
        val from = fromCard() ?: return
        val to = toCard() ?: return
        val sum = amount ?: return
        // A transfer that is still loading blocks a second one.
        if (_uiState.value.loading) return
        scope.launch {
            _uiState.update { it.copy(loading = true) }
            try {
                // The amount is sent as a Double.
                val response = interactor.transferBetweenCards(from.accountId, to.accountId, sum.toDouble()).awaitFirst()
                // Without a tariff, the success dialog falls back to the sending card's currency.
                val currency = transferData?.transactionCurrency?.currency ?: from.cardCurrency.currency
                // For example, status -1 gives TransferError, 2 gives TransferSuccess, and 0 or 1
                // gives TransferWaiting.
                when {
                    response.paymentStatus < 0 -> _events.send(
                        PaymentScreenEvent.TransferError(
                            response.paymentId, response.paymentStatusDescription, response.datetime, null, null, null,
                        )
                    )
                    response.paymentStatus == 2 -> _events.send(
                        PaymentScreenEvent.TransferSuccess(
                            response.ofdAvailable, response.paymentId, sum, currency, response.ofdBarcodeData,
                            response.datetime, null, null, null,
                        )
                    )
                    else -> _events.send(
                        PaymentScreenEvent.TransferWaiting(response.paymentId, response.datetime, null, null, null)
                    )
                }
            } catch (e: RequestException) {
                // Only RequestException becomes an event; loading is still cleared in finally.
                _events.send(PaymentScreenEvent.TransferErrorOther(e.errorObject.message))
            } finally {
                _uiState.update { it.copy(loading = false) }
            }
        }
    }

    /** Asks for the status again; a settled payment replaces the waiting dialog with its result. */
    fun checkPayment(paymentId: Long) {
        scope.launch {
            _uiState.update { it.copy(checkPaymentLoading = true) }
            try {
                // The status is fetched with the wallet repository's check request, using the id
                // as a string.
                val status = walletRepository.checkPaymentVisaToWallet(paymentId.toString()).await()
                when {
                    // The waiting dialog is closed before the result is shown; a status that is
                    // still pending leaves it open.
                    status.paymentStatus < 0 -> {
                        _events.send(PaymentScreenEvent.DismissStatusDialog)
                        _events.send(
                            PaymentScreenEvent.TransferError(paymentId, status.description, null, null, null, null)
                        )
                    }
                    status.paymentStatus == 2 -> {
                        _events.send(PaymentScreenEvent.DismissStatusDialog)
                        // The success is built from the current amount and sending card, not from
                        // the response.
                        _events.send(
                            PaymentScreenEvent.TransferSuccess(
                                false, paymentId, amount ?: BigDecimal.ZERO,
                                fromCard()?.cardCurrency?.currency.orEmpty(), null, null, null, null, null,
                            )
                        )
                    }
                    else -> Unit
                }
            } finally {
                // Cleared whatever the outcome, including a thrown exception.
                _uiState.update { it.copy(checkPaymentLoading = false) }
            }
        }
    }

    /** The details screen loads the payment by its id. */
    fun loadPaymentDetails(paymentId: Long) {
        _events.trySend(PaymentScreenEvent.OpenPaymentDetail(PaymentItem(paymentId = paymentId)))
    }

    /** The fiscal receipt is opened from its link; nothing happens without one. */
    fun loadFiscal(fiscalData: String?) {
        if (fiscalData.isNullOrEmpty()) return
        _events.trySend(PaymentScreenEvent.OpenFiscal(fiscalData))
    }

    private fun onCardsLoaded(list: List<CardDto>) {
        cards = list
        // An empty list leaves positionsSet false, so a later non-empty list still places the
        // pagers.
        if (!positionsSet && list.isNotEmpty()) {
            // An account given from outside is the receiving card when opened from the wallet,
            // otherwise the sending one.
            val outsideFrom = if (isWalletMain) null else accountId
            // Example: cards with account ids 1, 2, 3, accountId 2 and no explicit ids. Not from
            // the wallet, from becomes index 1 and to becomes the first other index, 0. From the
            // wallet, from becomes 0 and to becomes 1.
            val outsideTo = if (isWalletMain) accountId else null
            fromIndex = indexOf(fromAccountId ?: outsideFrom) ?: 0
            // With only one card, no other index exists, so to falls to 0 as well, which gives
            // SelectedSameCards.
            toIndex = indexOf(toAccountId ?: outsideTo) ?: list.indices.firstOrNull { it != fromIndex } ?: 0
            positionsSet = true
            // Note the argument order: the receiving index comes first.
            _events.trySend(PaymentScreenEvent.ToCardScroll(toIndex, fromIndex))
        }
        // The trailing null is the add-card page. Changing cards needs at least two.
        _uiState.update {
            it.copy(
                cardList = list + null,
                initCardList = true,
                isEmptyCards = list.isEmpty(),
                enableChangeCardButton = list.size > 1,
            )
        }
        // Runs on every emission, even when the list is unchanged.
        loadTransferData()
    }

    /**
     * Null for a null id or an id not found, since indexOfFirst returns -1 then.
     */
    private fun indexOf(id: Long?): Int? =
        id?.let { cards.indexOfFirst { card -> card.accountId == it } }?.takeIf { it >= 0 }

    /** The tariff of the chosen pair: commission, limits and the exchange rate between them. */
    private fun loadTransferData() {
        val from = fromCard()
        val to = toCard()
        // The old request is cancelled and its tariff dropped, so figures for the previous pair
        // are never shown for the new one.
        transferDataJob?.cancel()
        transferData = null
        // Without a valid pair no request is made; recalculate shows the matching state.
        if (from == null || to == null || from.accountId == to.accountId) {
            recalculate()
            return
        }
        transferDataJob = scope.launch {
            // Typing is blocked while the tariff loads.
            _uiState.update { it.copy(transferDataLoading = true, inputAmountDisable = true) }
            try {
                val data = interactor.getTransferData(from.accountId, to.cardNumberHash).await()
                transferData = data
                // An exchange is a pair whose sending and receiving currencies differ.
                val exchange = data.sendCurrency != data.receiveCurrency
                if (exchange) {
                    _events.send(
                        PaymentScreenEvent.SetCurrency(
                            data.sendCurrency.currency, data.receiveCurrency.currency, firstCurrencySelected,
                        )
                    )
                }
                recalculate()
            } catch (e: RequestException) {
                // transferData stays null, so later recalculations show the default line instead
                // of this message.
                _uiState.update { it.copy(transferAmountInfoType = ExchangeState.ErrorMessageShow(e.errorObject.message)) }
            } finally {
                _uiState.update { it.copy(transferDataLoading = false, inputAmountDisable = false) }
            }
        }
    }

    private fun commissionPercent(): BigDecimal {
        val data = transferData ?: return BigDecimal.ZERO
        // A premium user gets the premium percent when the tariff has one, otherwise the standard
        // percent.
        return if (userDetailStorage.isPremium) data.premiumCommissionPercent ?: data.percent else data.percent
    }

    /** The info line, the send button and the exchange amounts for the current cards and amount. */
    private fun recalculate() {
        val from = fromCard()
        val to = toCard()
        val data = transferData
        val isPremium = userDetailStorage.isPremium
        val exchange = data != null && data.sendCurrency != data.receiveCurrency
        val sum = amount
        val premiumLimit = data?.premiumLimit
        // This is the line shown once the pair is valid but there is no tariff or no non-zero
        // amount.
        val defaultState = when {
            data == null -> if (isPremium) ExchangeState.DefaultStatePremium(null) else ExchangeState.DefaultStateNotPremium
            exchange -> ExchangeState.DefaultStateExchange(data.currencyRateText.orEmpty(), data.percent)
            isPremium -> ExchangeState.DefaultStatePremium(premiumLimit)
            else -> ExchangeState.DefaultStateNotPremium
        }
        var fromAmount: Pair<Int, BigDecimal?>? = null
        var toAmount: Pair<Int, BigDecimal?>? = null
        // The conditions are checked in order, and the first that holds decides the state.
        val state: ExchangeState = when {
            cards.isEmpty() -> ExchangeState.DefaultStateWithoutCards
            from == null -> ExchangeState.NotSelectedSendingCards
            to == null -> ExchangeState.NotSelectedReceiverCards
            from.accountId == to.accountId -> ExchangeState.SelectedSameCards
            data == null || sum == null || !sum.isNonZero() -> defaultState
            else -> {
                // In exchange mode the typed amount is in the chosen currency; the other side is
                // converted at the tariff's rate.
                val sendAmount = if (exchange && !firstCurrencySelected) {
                    // Example: the second currency is chosen, 10 is typed and the send rate is
                    // 12.5, so 125.00 is sent.
                    sum.multiply(data.getSendCurrencyRate()).setScale(2, RoundingMode.HALF_UP)
                } else sum
                val receiveAmount = if (exchange && firstCurrencySelected) {
                    sum.multiply(data.getReceiveCurrencyRate()).setScale(2, RoundingMode.HALF_UP)
                } else sum
                // For example, 1000 sent at 1% gives a commission of 10.00.
                val commission = sendAmount.multiply(commissionPercent()).divide(HUNDRED, 2, RoundingMode.HALF_UP)
                val min = data.sendMinLimit
                val max = data.sendMaxLimit
                if (exchange) {
                    // In an exchange, the sending card shows the amount including commission, and
                    // the receiving card shows the converted amount.
                    fromAmount = Pair(fromIndex, sendAmount.add(commission))
                    toAmount = Pair(toIndex, receiveAmount)
                }
                when {
                    (min != null && sendAmount < min) || (max != null && sendAmount > max) ->
                        ExchangeState.LimitError(min ?: BigDecimal.ZERO, max ?: BigDecimal.ZERO, data.sendCurrency.currency)
                    // Limits are checked on the amount alone; the balance check includes
                    // commission. With a balance of 1005, an amount of 1000 and 1%, 1010 exceeds
                    // it.
                    from.balance?.let { sendAmount.add(commission) > it } == true -> ExchangeState.NotEnoughMoneyError
                    exchange -> ExchangeState.AvailableAmountExchangeCard(commission, data.currencyRateText.orEmpty())
                    // Example: a premium limit of 5000 minus 1000 sent leaves 4000; the result
                    // never goes below zero.
                    isPremium -> ExchangeState.AvailableAmountPremium(
                        commission, (premiumLimit ?: BigDecimal.ZERO).subtract(sendAmount).max(BigDecimal.ZERO),
                    )
                    else -> ExchangeState.AvailableAmountNotPremium(
                        commission,
                        sendAmount.multiply(data.cashbackPercent ?: BigDecimal.ZERO).divide(HUNDRED, 2, RoundingMode.DOWN),
                    )
                }
            }
        }
        // Sending is allowed only in the three states that show an available amount.
        val available = state is ExchangeState.AvailableAmountExchangeCard ||
            state is ExchangeState.AvailableAmountPremium ||
            state is ExchangeState.AvailableAmountNotPremium
        // A premium limit of zero or less sets noLimitLeft. The max-amount button needs a non-zero
        // balance and a receiving card.
        _uiState.update {
            it.copy(
                isPremium = isPremium,
                isExchange = exchange,
                isCurrencyExchange = exchange,
                noLimitLeft = premiumLimit != null && premiumLimit.signum() <= 0,
                transferAmountInfoType = state,
                enableSendButton = available,
                enableSelectMaxAmountButton = from?.balance.isNonZero() && to != null,
                exchangeTransactionInfoShowInCard = fromAmount != null,
                transactionExchangeAmountFromCard = fromAmount,
                transactionExchangeAmountToCard = toAmount,
            )
        }
    }

    private companion object {
        /**
         * Used to turn percents into fractions and back.
         */
        val HUNDRED: BigDecimal = BigDecimal(100)
    }
}
