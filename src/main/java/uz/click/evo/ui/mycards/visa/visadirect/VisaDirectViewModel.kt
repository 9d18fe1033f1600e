/*
 * Runs a Visa Direct transfer screen: it picks a funding UZCARD or HUMO card, takes a recipient
 * card number that is typed, camera-scanned or read over NFC, loads transfer data for the pair,
 * and checks the amount against limits, fee and balance before submitting. Mutable fields
 * (accountId, cardNumber, transferData, lastInputAmount, sendMode) are shared by the calculations,
 * and results reach the screen through LiveData and single events. loadCards sets accountId,
 * onCardNumberExtracted triggers loadTransferData, and onAmountInput chains recalculateFee,
 * updateButtonState and a debounced fetchTransferLimit. The transfer-data and limit jobs cancel
 * their predecessors, so only the newest result is posted.
 */
package uz.click.evo.ui.mycards.visa.visadirect

import android.nfc.Tag
import android.nfc.tech.IsoDep
import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import uz.myid.android.sdk.ApiResponseException as ApiException
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.SocketTimeoutException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.enums.CardCurrency
import uz.click.evo.data.enums.CardType
import card.CardType as ReadCardType
import reader.CardReader
import transceiver.IsoDepCardTransceiver
import uz.myid.android.sdk.Logger
import uz.myid.android.sdk.MoneyConstants
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.remote.response.report.PaymentItem
import uz.click.evo.data.remote.response.visa.VisaDirectPayment
import uz.click.evo.data.remote.response.visa.VisaDirectTransferData
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.PaymentRepository
import uz.click.evo.data.repository.TransferRepository

class VisaDirectViewModel(
    private val cardsRepository: CardsRepository,
    private val paymentRepository: PaymentRepository,
    private val transferRepository: TransferRepository,
    private val loggingManager: LoggingManager,
) : BaseViewModel(loggingManager) {

    /**
     * Account of the funding card, set by loadCards from the chosen card; loadTransferData and
     * submitTransfer do nothing while it is null.
     */
    var accountId: Long? = null

    /**
     * Set only by loadTransferData; fee, limit and currency checks fall back to zero or null while
     * it is absent.
     */
    var transferData: VisaDirectTransferData? = null

    /**
     * Filled by the NFC read as first and last name joined by a space; submitTransfer returns
     * early, and the button stays at its default, while it is null or empty.
     */
    var cardHolderName: String? = null

    var lastInputAmount: BigDecimal? = null
        private set

    /**
     * Fallback for buttonEnabled when any check fails; nothing in this class changes it from
     * false.
     */
    private var defaultButtonEnabled: Boolean = false

    /**
     * Gates onNfcTagDiscovered; cleared on cancel, on stop, and after a Visa card number is read.
     */
    private var nfcReadingEnabled: Boolean = false

    fun submitTransfer() {
        loading.p(true)
        scope.launch {
            try {
                // An early return here still runs invokeOnCompletion, so loading is reset even
                // when a required field is missing.
                accountId ?: return@launch
                val input = lastInputAmount ?: return@launch
                val cardName = cardHolderName ?: return@launch
                val response =
                    transferRepository.visaDirectPayment(accountId ?: return@launch, cardNumber, input, cardName)
                // Status -408 goes to the generic error, 1 to success, 2 to failure, and every
                // other value, unknown ones included, to pending.
                when (response.paymentStatus) {
                    -408 -> {
                        errorEvent.call()
                    }

                    1 -> {
                        paymentSuccess.m(response)
                    }

                    2 -> {
                        paymentFailure.m(response)
                    }

                    else -> {
                        paymentPending.m(response)
                    }
                }

            } catch (e: Exception) {
                // API errors show the server message, socket timeouts get their own event, and
                // anything else gets the generic error; all of them are logged.
                if (e is ApiException) {
                    errorMessage.m(e.error.message)
                } else if (e is SocketTimeoutException) {
                    timeoutEvent.call()
                } else {
                    errorEvent.call()
                }
                e.printStackTrace()
                loggingManager.logError(e)
            }
        }.invokeOnCompletion {
            loading.m(false)
        }
    }

    fun updateButtonState() {
        val inputAmount = (lastInputAmount ?: BigDecimal.ZERO)
        val inputCard = selectedCard.value
        // When the shown currency differs from the send currency, the balance is converted with
        // receiveCurrencyRate before comparing, so a balance of 1000 at rate 0.5 compares as 500;
        // a missing rate makes it zero.
        val cardBalance =
            if (currentCurrency != transferData?.sendCurrency) {
                val rate = transferData?.receiveCurrencyRate ?: BigDecimal.ZERO
                (inputCard?.balance ?: BigDecimal.ZERO) * rate
            } else {
                inputCard?.balance ?: BigDecimal.ZERO
            }
        val limit = transferLimit.value
        val fee = limit?.percent ?: BigDecimal.ZERO
        // Dividing at scale 100 with HALF_EVEN keeps the fraction's precision before it scales the
        // amount; the amount plus this commission is what the balance must cover.
        val comission = (inputAmount * fee.divide(MoneyConstants.HUNDRED, 100, RoundingMode.HALF_EVEN))
        val haveEnoughSum = inputAmount + comission
        val isValid = inputCard != null && cardNumber.length == 16
        // Only a card that reports a balance can fail this; a null balance never blocks.
        val balanceCheck = inputCard?.balance != null && cardBalance < haveEnoughSum
        val belowMinLimit = (limit?.minAmount ?: BigDecimal.ZERO) > inputAmount
        val aboveMaxLimit =
            (limit?.maxAmount ?: BigDecimal.ZERO) < inputAmount

        balanceSufficient.m(!balanceCheck)

        // canSubmit reflects limits and balance only, while buttonEnabled also needs a selected
        // card, a 16-character number and a holder name.
        canSubmit.m(!belowMinLimit && !aboveMaxLimit && !balanceCheck)

        if (!balanceCheck && !belowMinLimit && !aboveMaxLimit && isValid && !cardHolderName.isNullOrEmpty()) {
            buttonEnabled.m(true)
        } else {
            buttonEnabled.m(defaultButtonEnabled)
        }
    }

    /**
     * Uses transferData.percent, not the limit percent that updateButtonState uses, then refreshes
     * the button and requests new server limits.
     */
    fun recalculateFee() {
        val percent = transferData?.percent
        if (percent != null) {
            val inputAmount = (lastInputAmount ?: BigDecimal.ZERO)
            val fee = percent.divide(MoneyConstants.HUNDRED, 100, RoundingMode.HALF_EVEN)

            feeAmount.p(inputAmount * fee)
        } else {
            feeAmount.p(null)
        }
        updateButtonState()
        fetchTransferLimit()
    }

    private var transferLimitJob: Job? = null

    /**
     * Each call cancels the pending one, so several inputs within 200 ms produce one request;
     * nothing is posted when transferData has no dataId.
     */
    fun fetchTransferLimit() {
        transferLimitJob?.cancel()
        transferLimitJob = scope.launch {
            // debounce: a newer request cancels this job while it waits
            delay(200)
            // Matches currentCurrency: the receive currency in send mode, the send currency
            // otherwise.
            val currency = if (isSendMode) receiveCurrency else sendCurrency
            val input = lastInputAmount ?: BigDecimal.ZERO
            val result = transferRepository.getVisaDirectTransferLimit(
                input,
                currency.currency,
                transferData?.dataId ?: return@launch
            )
            // Every text line gets a trailing newline, so lines a and b become a, newline, b,
            // newline.
            val message = result.text.fold(StringBuilder()) { acc, line ->
                acc.append(line + "\n")
                acc
            }.toString()
            transferLimitInfo.m(Pair(message, result.transferAmount))
        }
    }

    /** The camera picked in the scan options: the screen opens the card scanner (VisaDirectActivity). */
    fun scanByCamera() {
        openCameraScan.call()
    }

    /** The rows the status dialogs list: the card number and the amount typed (VisaDirectActivity). */
    fun paymentDetails(): List<String> = listOf(cardNumber, lastInputAmount?.toPlainString().orEmpty())

    /**
     * Reading is enabled before the start event fires, so tags are accepted from then on.
     */
    fun startScanning() {
        nfcReadingEnabled = true
        startScanEvent.call()
    }

    /**
     * Differs from stopScanning only in the event it fires.
     */
    fun cancelScanning() {
        nfcReadingEnabled = false
        cancelScanEvent.call()
    }

    fun stopScanning() {
        nfcReadingEnabled = false
        stopScanEvent.call()
    }

    /**
     * Intersects the send and receive limit ranges in one currency. Outside send mode, the receive
     * limits are converted by sendCurrencyRate and truncated to two decimals: receiveMinLimit 10
     * at rate 12.345 gives 123.45, which beats a sendMinLimit of 100, and the max is the smaller
     * of the two maxima. In send mode, the send limits are converted by receiveCurrencyRate
     * instead. Returns null without transferData.
     */
    fun buildTransferLimits(): TransferLimit? {
        val data = transferData ?: return null
        if (!isSendMode) {
            val rate = data.sendCurrencyRate
            val sendMin =
                data.receiveMinLimit.multiply(rate).setScale(2, RoundingMode.DOWN)
            val sendMax =
                data.receiveMaxLimit.multiply(rate).setScale(2, RoundingMode.DOWN)
            val minLimit = data.sendMinLimit.max(sendMin)
            val maxLimit = data.sendMaxLimit.min(sendMax)
            return TransferLimit(
                minLimit,
                maxLimit,
                data.percent
            )
        } else {
            val rate = data.receiveCurrencyRate
            val sendMin =
                data.sendMinLimit.multiply(rate).setScale(2, RoundingMode.DOWN)
            val sendMax =
                data.sendMaxLimit.multiply(rate).setScale(2, RoundingMode.DOWN)
            val minLimit = sendMin.max(data.receiveMinLimit)
            val maxLimit = sendMax.min(data.receiveMaxLimit)
            return TransferLimit(
                minLimit,
                maxLimit,
                data.percent
            )
        }
    }

    fun onNfcTagDiscovered(tag: Tag?) {
        if (!nfcReadingEnabled) return
        // IsoDep.get gives null for tags without ISO-DEP support, and those tags are ignored.
        val isoDep = IsoDep.get(tag) ?: return

        try {
            isoDep.connect()
            // In milliseconds, so each exchange may take up to 30 seconds.
            isoDep.timeout = 30000

            val cardboardFeatureToggles = CardReader.readOptions()
                .cmcData(true)
                .evInfo(true)
                .additionalRec1(false)
                .additionalRec2(false)
                .additionalRec3(false)
                .countOfLog(false)

            val cardBoard = CardReader.builder()
                .transceiver(IsoDepCardTransceiver(isoDep))
                .options(cardboardFeatureToggles)
                .build().read()

            // Other card types are read and dropped silently.
            if (cardBoard.cardType() == ReadCardType.VISA) {
                // The number is stored before the names are checked, so a card missing either name
                // updates cardNumber but fires no event and leaves reading on.
                cardNumber = cardBoard.cardNumber() ?: return
                val holderName = (cardBoard.holderFirstName() ?: return)
                val holderSName = (cardBoard.holderLastName() ?: return)
                cardHolderName = "$holderName $holderSName"
                if (cardNumber.isNotEmpty()) {
                    cardDetectedEvent.call()
                    nfcReadingEnabled = false
                }
            }
        } catch (ex: Exception) {
            Logger.tag("card").error(ex, "Unable to connect to ISO-DEP")
        } finally {
            // Runs on every exit, early returns inside try included; errors from close are
            // swallowed.
            runCatching { isoDep.close() }
        }
    }

    fun loadCards() {
        scope.launch {
            try {
                // Only UZCARD and HUMO cards are kept; the selection below prefers the active card
                // whose accountId matches, else the first active one.
                val cardList = cardsRepository.getCardsFlow().first()
                    .filter { it.cardType == CardType.UZCARD.code || it.cardType == CardType.HUMO.code }
                val filteredCards = cardList.filter { it.isActive }
                // With no active card, accountId and selectedCard keep their old values, yet cards
                // still gets the full list including inactive cards.
                if (filteredCards.isNotEmpty()) {
                    val card = filteredCards.firstOrNull {
                        it.accountId == accountId
                    }
                        ?: filteredCards.firstOrNull {
                            it.cardType == CardType.HUMO.code || it.cardType == CardType.UZCARD.code
                        }
                        ?: filteredCards.firstOrNull {
                            it.defaultCard
                        }
                        ?: filteredCards[0]

                    accountId = card.accountId
                    selectedCard.m(card)
                }

                cards.m(cardList)
            } catch (e: Exception) {
                // Failures are only printed, so earlier card values stay in place.
                e.printStackTrace()
            }
        }
    }

    fun onAmountInput(amount: BigDecimal?) {
        this.lastInputAmount = amount
        // A null amount disables the button and skips the fee and limit updates; exceptions from
        // recalculateFee are printed, not thrown.
        if (amount == null) {
            buttonEnabled.m(false)
            return
        }

        try {
            recalculateFee()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    var cardNumber = ""
        private set

    fun onCardNumberExtracted(extractedValue: String) {
        cardNumber = extractedValue
        // Starts only once the number has 16 characters and an account is chosen.
        loadTransferData()
    }

    val isSendMode: Boolean
        get() = sendMode

    val currentCurrency: CardCurrency
        get() = if (sendMode) receiveCurrency else sendCurrency

    private var cardDataJob: Job? = null

    fun loadPaymentItem(id: Long) {
        scope.launch {
            paymentItemLoading.m(true)
            // paymentItemLoading is still cleared on completion when no item is found.
            val paymentItem = paymentRepository.paymentItemById(id) ?: return@launch
            this@VisaDirectViewModel.paymentItem.m(paymentItem)
        }.invokeOnCompletion {
            paymentItemLoading.m(false)
        }
    }

    fun setSendMode(enabled: Boolean) {
        // Limits are rebuilt for the new direction before recalculating, and onAmountInput then
        // repeats the fee pass, or disables the button when the amount is null.
        sendMode = enabled
        transferLimit.p(buildTransferLimits())
        recalculateFee()
        onAmountInput(lastInputAmount)
    }

    fun setNfcReadingEnabled(enabled: Boolean) {
        nfcReadingEnabled = enabled
    }

    fun loadTransferData() {
        if (accountId != null && cardNumber.length == 16) {
            cardDataJob?.cancel()
            cardDataJob = scope.launch {
                transferData = transferRepository.getVisaDirectTransferData(accountId ?: return@launch, cardNumber)
                // Currencies default to UZS when transferData lacks them.
                sendCurrency = transferData?.sendCurrency ?: CardCurrency.UZS
                receiveCurrency = transferData?.receiveCurrency ?: CardCurrency.UZS
                currencyToggle.m(transferData?.currencyToggle)
                // Limits are fetched here only if an amount was typed already; otherwise
                // onAmountInput requests them later.
                if (lastInputAmount != null) {
                    fetchTransferLimit()
                }
            }.apply {
                invokeOnCompletion {
                    // A cancelled job also passes a non-null cause, so a request replaced by a
                    // newer one also clears transferLimit and disables the button.
                    if (it != null) {
                        transferLimit.m(null)
                        buttonEnabled.m(false)
                    }
                }
            }
        }
    }

    /**
     * Starts in send mode, so currentCurrency begins as the receive currency.
     */
    private var sendMode: Boolean = true
    var sendCurrency = CardCurrency.UZS
    var receiveCurrency = CardCurrency.UZS
    private val feeAmount = MutableLiveData<BigDecimal?>()
    /**
     * Set by setSendMode from buildTransferLimits; updateButtonState reads min, max and percent
     * from it.
     */
    val transferLimit = MutableLiveData<TransferLimit?>()
    val balanceSufficient = MutableLiveData<Boolean>()
    /**
     * Holds the joined server text and transferAmount from the limit response.
     */
    val transferLimitInfo = MutableLiveData<Pair<String, BigDecimal?>>()
    val paymentSuccess = SingleLiveEvent<VisaDirectPayment>()
    val paymentFailure = SingleLiveEvent<VisaDirectPayment>()
    val paymentPending = SingleLiveEvent<VisaDirectPayment>()
    val errorMessage = SingleLiveEvent<String>()
    val errorEvent = SingleLiveEvent<Unit>()
    val timeoutEvent = SingleLiveEvent<Unit>()
    val canSubmit = MutableLiveData<Boolean>()
    val selectedCard = MutableLiveData<CardDto>()
    val cards = MutableLiveData<List<CardDto>>()
    val cardSelectionEvent = SingleLiveEvent<Unit>()
    val buttonEnabled = MutableLiveData<Boolean>()
    val currencyToggle = MutableLiveData<Boolean?>()
    val loading = MutableLiveData<Boolean>()
    private val transferLoading = MutableLiveData<Boolean>()

    val cancelScanEvent = SingleLiveEvent<Unit>()
    private val stopScanEvent = SingleLiveEvent<Unit>()
    val startScanEvent = SingleLiveEvent<Unit>()
    val openCameraScan = SingleLiveEvent<Unit>()

    val cardDetectedEvent = SingleLiveEvent<Unit>()

    val paymentItemLoading = MutableLiveData<Boolean>()
    val paymentItem =
        SingleLiveEvent<PaymentItem>()

    companion object
}
