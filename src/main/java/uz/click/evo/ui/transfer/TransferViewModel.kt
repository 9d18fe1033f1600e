/*
 * Holds the state of a card-to-card transfer screen and turns its inputs into LiveData values and
 * one-shot events. refresh starts collecting the stored cards, and the first emission fixes both
 * positions, publishes their roles and loads the pair's tariff through the interactor. Selecting a
 * card, typing an amount or switching the mode reruns recalculate, which derives sendAmount,
 * receiveAmount and commission from inputAmount, transferData and limits. Until a tariff arrives,
 * limits is null and so commission stays null. transfer checks the pair and amount, sends the
 * request and maps the reply's paymentStatus to one of the result events.
 */
package uz.click.evo.ui.transfer

import androidx.lifecycle.MutableLiveData
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.coroutines.rx2.await
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.enums.CardCurrency
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacy
import uz.click.evo.data.remote.response.report.PaymentItem
import uz.click.evo.data.remote.response.transfer.TransferBetweenCardsResponse
import uz.click.evo.data.remote.response.transfer.TransferData
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.utils.rxrpc.RequestException
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.myid.android.sdk.PaymentButton2

/**
 * The older card-to-card transfer screen (TransferActivity), written from the screen's calls over
 * the stored cards and the transfer interactor (transfer.data, transfer.card). The "from" list
 * starts on the first card, the "to" list on the given account's card (or the second card).
 * Payment statuses follow the server: below zero failed, 2 paid, anything else still waiting.
 */
class TransferViewModel(
    private val cardsRepository: CardsRepository,
    private val interactor: TransferInteractor,
    private val userDetailStorage: UserDetailStorageLegacy,
    loggingManager: LoggingManager,
) : BaseViewModel(loggingManager) {

    /** The send side's limits of the chosen pair and its commission percent. */
    class Limits(val minAmount: BigDecimal?, val maxAmount: BigDecimal?, private val data: TransferData) {
        /**
         * Always the tariff's base percent, whatever the amount or the user's premium status.
         */
        val fixedCommissionPercent: BigDecimal get() = data.percent

        /**
         * Premium users pay the premium percent only up to premiumLimit, and a missing limit
         * counts as zero. For example, with a limit of 5,000,000 a premium user sending 1,000,000
         * gets premiumCommissionPercent, or the base percent when that is null, while 6,000,000
         * gets the base percent.
         */
        fun getCommissionPercent(amount: BigDecimal, isPremium: Boolean): BigDecimal =
            if (isPremium && amount <= (data.premiumLimit ?: BigDecimal.ZERO)) data.premiumCommissionPercent ?: data.percent
            else data.percent

        /** The percent that applies when the whole balance is sent. */
        fun getCommissionPercentForBalance(amount: BigDecimal, isPremium: Boolean, balance: BigDecimal): BigDecimal =
            getCommissionPercent(balance, isPremium)
    }

    val cards = MutableLiveData<List<CardDto>?>()
    val limits = MutableLiveData<Limits?>()
    val commission = MutableLiveData<BigDecimal?>()
    val scrollToCardPosition = SingleLiveEvent<Int>()
    val toastMessage = SingleLiveEvent<String>()
    /**
     * Maps a list position to its role and is rebuilt whole by publishCardsInfo on each change.
     */
    val cardsInfo = MutableLiveData<HashMap<Int, Int>>()
    val buttonLoading = MutableLiveData<Boolean>()
    val transferLoading = MutableLiveData<Boolean>()
    val warningEvent = SingleLiveEvent<Boolean>()
    val alertEvent = SingleLiveEvent<Boolean>()
    val errorEvent = SingleLiveEvent<Boolean>()
    val dialogLoading = MutableLiveData<Boolean>()
    val receiptLoading = MutableLiveData<Boolean>()
    val detailsLoading = MutableLiveData<Boolean>()
    val dismissDialogEvent = SingleLiveEvent<Boolean>()
    val openUrlEvent = SingleLiveEvent<String>()
    val openPaymentDetailsEvent = SingleLiveEvent<PaymentItem>()
    val transferSuccess = SingleLiveEvent<TransferBetweenCardsResponse>()
    val transferProcessing = SingleLiveEvent<TransferBetweenCardsResponse>()
    val transferFailed = SingleLiveEvent<TransferBetweenCardsResponse>()
    val transferUnknownStatus = SingleLiveEvent<Boolean>()
    val transferError = SingleLiveEvent<String>()
    val summaryUpdate = MutableLiveData<Boolean>()
    val summaryRefresh = MutableLiveData<Boolean>()
    val currencyUpdate = MutableLiveData<Boolean>()

    private var accountId: Long? = null
    private var isWalletMain = false
    private var cardsJob: Job? = null
    private var transferDataJob: Job? = null
    /**
     * Starts at 1 so the receiving card differs from the default sending card at 0; onCardsLoaded
     * may move it to the account's card.
     */
    private var toCardPosition = 1

    var fromCardPosition = 0
        private set
    var transferData: TransferData? = null
        private set
    var isAbsMode = false
        private set
    var inputAmount: BigDecimal? = null
        private set
    var sendAmount: BigDecimal = BigDecimal.ZERO
        private set
    var receiveAmount: BigDecimal = BigDecimal.ZERO
        private set
    var hasError = false
        private set
    var errorText = ""
        private set

    /** The commission is always the tariff's percent of the amount. */
    val isFixedCommission = false
    /**
     * Read from storage on every access, so a change in premium status applies at the next
     * recalculation.
     */
    val isPremium: Boolean get() = userDetailStorage.isPremium

    /** Opened from the wallet the "to" list is the one scrolled to the account; else the "from". */
    val isFromCardsPrimary: Boolean get() = !isWalletMain

    /** Whether the user turned the cards' balances off (the lists then hide them). */
    val cardsConfig: Boolean get() = Preferences.cardBalancesDisabled

    /** The account the screen was opened for, marked in both lists. */
    val cardsSelection: Long? get() = accountId

    /**
     * Falls back to UZS while no cards are loaded or the position is past the end of the list.
     */
    val fromCardCurrency: CardCurrency get() = cards.value?.getOrNull(fromCardPosition)?.cardCurrency ?: CardCurrency.UZS
    /**
     * Uses the tariff's currencies once loaded; before that both sides take the sending card's
     * currency.
     */
    val sendCurrency: CardCurrency get() = transferData?.sendCurrency ?: fromCardCurrency
    val receiveCurrency: CardCurrency get() = transferData?.receiveCurrency ?: sendCurrency

    fun setAccountId(id: Long?) {
        accountId = id
    }

    fun setWalletMain(walletMain: Boolean) {
        isWalletMain = walletMain
    }

    /** The first call follows the stored cards; later calls load the pair's tariff anew. */
    fun refresh() {
        // cardsJob is never cleared, so the card collection starts once and runs for the scope's
        // lifetime.
        if (cardsJob != null) {
            loadTransferData()
            return
        }
        cardsJob = scope.launch {
            cardsRepository.getRxCardsDtoForLocalFlowable().asFlow().collect { onCardsLoaded(it) }
        }
    }

    fun selectFromCard(position: Int) {
        // Negative positions and re-selecting the current card neither republish nor refetch.
        if (position < 0 || position == fromCardPosition) return
        fromCardPosition = position
        publishCardsInfo()
        loadTransferData()
    }

    fun selectToCard(position: Int) {
        if (position < 0 || position == toCardPosition) return
        toCardPosition = position
        publishCardsInfo()
        loadTransferData()
    }

    /**
     * A null amount is treated as zero in recalculate.
     */
    fun onAmountChanged(amount: BigDecimal?) {
        inputAmount = amount
        recalculate()
        summaryUpdate.value = true
    }

    fun setAbsMode(absMode: Boolean) {
        isAbsMode = absMode
        recalculate()
        summaryUpdate.value = true
    }

    fun transfer() {
        val list = cards.value ?: return
        val from = list.getOrNull(fromCardPosition) ?: return
        val to = list.getOrNull(toCardPosition) ?: return
        // The pair is checked before the amount, so the same card on both sides shows the warning
        // even when the amount is empty.
        if (from.accountId == to.accountId) {
            warningEvent.value = true
            return
        }
        if (!sendAmount.isPositive() || hasError) {
            alertEvent.value = true
            return
        }
        // A second tap while a request is out is ignored.
        if (buttonLoading.value == true) return
        scope.launch {
            buttonLoading.value = true
            try {
                // The amount is sent as a Double, not as the BigDecimal used for display.
                val response = interactor.transferBetweenCards(from.accountId, to.accountId, sendAmount.toDouble()).awaitFirst()
                when {
                    response.paymentStatus < 0 -> transferFailed.value = response
                    response.paymentStatus == 2 -> transferSuccess.value = response
                    else -> transferProcessing.value = response
                }
            } catch (e: RequestException) {
                // A server-side rejection carries its own message, which is shown as it is.
                transferError.value = e.errorObject.message
            } catch (e: Exception) {
                // Sent but not answered: the payment's state is not known.
                transferUnknownStatus.value = true
            } finally {
                buttonLoading.value = false
            }
        }
    }

    /** The status dialog's buttons: the fiscal receipt's link or the payment's details. */
    fun onDialogAction(action: PaymentButton2, response: TransferBetweenCardsResponse) {
        // Any button other than the receipt or details ones only closes the dialog.
        when (action) {
            is PaymentButton2.FiscalReceiptButton -> openUrlEvent.value = response.ofdBarcodeData.orEmpty()
            is PaymentButton2.PaymentDetailsButton ->
                response.paymentId?.let { openPaymentDetailsEvent.value = PaymentItem(paymentId = it) }
            else -> dismissDialogEvent.value = true
        }
    }

    private fun onCardsLoaded(list: List<CardDto>) {
        // Only the first emission picks positions. Later ones just replace the list and keep the
        // chosen positions.
        val first = cards.value == null
        if (first) {
            // indexOfFirst gives -1 when the account is not in the list. Index 0 is also rejected,
            // since it is the sending card, so both cases fall back to 1.
            val index = accountId?.let { id -> list.indexOfFirst { it.accountId == id } } ?: -1
            toCardPosition = if (index > 0) index else 1
        }
        cards.value = list
        // With one card or none there is no pair, so no roles are published and no tariff is
        // requested.
        if (first && list.size > 1) {
            scrollToCardPosition.value = toCardPosition
            publishCardsInfo()
            loadTransferData()
        }
    }

    /** Position of each card to its role: 1 the sending card, 2 the receiving one. */
    private fun publishCardsInfo() {
        // The sending entry comes last, so when both positions are equal it overwrites the
        // receiving one and the map holds only role 1.
        cardsInfo.value = hashMapOf(toCardPosition to 2, fromCardPosition to 1)
    }

    private fun loadTransferData() {
        val list = cards.value ?: return
        val from = list.getOrNull(fromCardPosition)
        val to = list.getOrNull(toCardPosition)
        // Cancelled before the validity check, so a stale request for an earlier pair cannot land
        // after the pair became invalid.
        transferDataJob?.cancel()
        if (from == null || to == null || from.accountId == to.accountId) return
        transferDataJob = scope.launch {
            transferLoading.value = true
            try {
                val data = interactor.getTransferData(from.accountId, to.cardNumberHash).await()
                transferData = data
                limits.value = Limits(data.sendMinLimit, data.sendMaxLimit, data)
                hasError = false
                errorText = ""
                recalculate()
                currencyUpdate.value = true
                summaryRefresh.value = true
            } catch (e: RequestException) {
                hasError = true
                // The old transferData and limits are kept; only the error flag and text change,
                // and transfer refuses to send while hasError is set.
                errorText = e.errorObject.message.orEmpty()
                summaryRefresh.value = true
            } catch (e: CancellationException) {
                // Rethrown so a cancelled request is not reported as an error event.
                throw e
            } catch (e: Exception) {
                errorEvent.value = true
            } finally {
                // Only the newest request clears the flag, so a cancelled older one cannot hide
                // the spinner of its replacement.
                if (transferDataJob === coroutineContext[Job]) transferLoading.value = false
            }
        }
    }

    /** The send and receive amounts of the typed one, and the commission on the sent amount. */
    private fun recalculate() {
        // In abs mode the typed amount is what is received, otherwise it is what is sent, and the
        // other side is converted only when the currencies differ.
        val amount = inputAmount ?: BigDecimal.ZERO
        val data = transferData
        val exchange = data != null && data.sendCurrency != data.receiveCurrency
        // exchange is true only when data is non-null. For example, typing 100 in abs mode with a
        // send rate of 12,500 gives sendAmount 1,250,000.00 and receiveAmount 100.
        sendAmount = if (exchange && isAbsMode) amount.multiply(data!!.getSendCurrencyRate()).setScale(2, RoundingMode.HALF_UP) else amount
        receiveAmount = if (exchange && !isAbsMode) amount.multiply(data!!.getReceiveCurrencyRate()).setScale(2, RoundingMode.HALF_UP) else amount
        val percent = limits.value?.getCommissionPercent(sendAmount, isPremium)
        // Rounded half-up to two places. For example, sending 1,000 at a 1 percent rate gives 1000
        // × 1 / 100 = 10.00.
        commission.value = percent?.let { sendAmount.multiply(it).divide(HUNDRED, 2, RoundingMode.HALF_UP) }
    }

    private fun BigDecimal.isPositive() = signum() > 0

    private companion object {
        val HUNDRED: BigDecimal = BigDecimal(100)
    }
}
