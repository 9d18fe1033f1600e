/*
 * Backs the screen that confirms a batch of MyHome payments with one chosen card. Payments arrive
 * through updatePayments, which also records the card types they accept. loadCards or
 * onCardSelected then pick a card, and updateCardBalance totals the amounts that card can cover;
 * for a non-UZS card it first asks the payment repository for the converted equivalent, then
 * decides whether the balance is enough. confirmSelectedPayment sends the payments for that card
 * and publishes either one result or a status-sorted list. updatePayments should run first, since
 * until then cardTypes is empty and no card passes the type check.
 */
package uz.click.evo.ui.myhome.confirm

import androidx.lifecycle.MutableLiveData
import uz.myid.android.sdk.ApiResponseException as ApiException
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.ui.myhome.payment.MyHomePaymentInteractor
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.dto.myhome.ResultMyHomePaymentDto
import uz.click.evo.data.local.entity.MyHomePayment
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.remote.response.myhomepayments.MyHomePaymentConfirm
import uz.click.evo.data.remote.response.report.PaymentItem
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.PaymentRepository
import uz.click.evo.utils.dialogs.PaymentStatus
import uz.click.evo.data.enums.CardCurrency
import java.math.BigDecimal

class MyHomePaymentConfirmViewModel(
    private val cardsRepository: CardsRepository,
    private val paymentRepository: PaymentRepository,
    private val interactor: MyHomePaymentInteractor,
    private val confirmInteractor: MyHomePaymentConfirmInteractor,
    private val loggingManager: LoggingManager,
) : BaseViewModel(loggingManager) {

    val cardsLiveData: MutableLiveData<ArrayList<CardDto>> = MutableLiveData()
    val cardChangeLoading = SingleLiveEvent<Boolean>()
    val paymentsLiveData = MutableLiveData<List<MyHomePayment>>()
    val selectedCard = MutableLiveData<CardDto?>()
    val paymentAllowedLiveData = MutableLiveData<Boolean>()
    val submitEnabled = MutableLiveData<Boolean>()
    val cardsEmpty = MutableLiveData<Boolean>()
    val submitLoading = MutableLiveData<Boolean>()
    val sortedPayments = MutableLiveData<List<ResultMyHomePaymentDto>>()
    val paymentsRefresh = SingleLiveEvent<Unit>()
    val paymentResult = SingleLiveEvent<ResultMyHomePaymentDto>()

    /**
     * Sum of the amounts of the payments that accept the current card's type, with a null amount
     * counted as zero; it is recomputed on every card change.
     */
    var totalAmount: BigDecimal = BigDecimal.ZERO
        private set
    var paymentId: Long? = null
    var templateName: String? = null
    /**
     * Every card type accepted by any payment, without duplicates and in no set order.
     */
    var cardTypes: ArrayList<Any?> = arrayListOf()
        private set
    /**
     * True only when the chosen card is active and at least one payment accepts its type.
     */
    var cardUpdateRequired = false
    /**
     * Result of the latest balance check, which loadCards reads after waiting on balanceJob.
     */
    var paymentAllowed = false
    val errorEvent = SingleLiveEvent<Unit>()

    val loading = MutableLiveData<Boolean>()
    val errorMessage = SingleLiveEvent<String>()

    val currencyRateLiveData = MutableLiveData<BigDecimal>()
    val amountEquivalent = MutableLiveData<BigDecimal>()

    var currencyLabel: String = ""

    val itemLoading = MutableLiveData<Boolean>()
    val paymentItem = SingleLiveEvent<PaymentItem>()

    /**
     * Sent to the confirm call as a Double; null passes null.
     */
    var amountLimit: BigDecimal? = null

    /**
     * Kept so that loadCards can wait for the balance check before it enables submission.
     */
    private var balanceJob: Job? = null

    // The screen's members that stood nowhere (MyHomePaymentConfirmActivity, CardPickerFragment and
    // MyHomeConfirmResultFragment read them): the card drawer, a link to open, the status dialog's
    // buttons and the home's name.
    val drawerOpen = MutableLiveData<Boolean>()
    val url = SingleLiveEvent<String>()
    val dialogButtonsEnabled = MutableLiveData<Boolean>()
    var myHomeName: String? = null
    /**
     * Null while no card is selected.
     */
    val selectedCardId: Long? get() = selectedCard.value?.accountId
    val currency: String get() = currencyLabel

    fun selectAccount(accountId: Long) {
        // Does nothing when the id is not among the loaded cards or no cards are loaded.
        cardsLiveData.value?.firstOrNull { it.accountId == accountId }?.let { onCardSelected(it) }
    }

    fun retryPayment(paymentId: Long) {
        loadPaymentItem(paymentId)
    }

    fun showReceipt(barcode: String?) {
        url.value = barcode
    }

    val isCardBalancesDisabled: Boolean get() = Preferences.cardBalancesDisabled

    private fun updateCardBalance(cardDto: CardDto) {
        val cardSum = cardDto.balance
        var limitSum: BigDecimal? = null
        // A card with an unknown balance is treated as holding zero.
        val pendingSum = cardSum ?: BigDecimal.ZERO

        totalAmount = BigDecimal.ZERO
        // Example: payments of 100 and 50 that accept the card's type and one of 30 that does not
        // give a total of 150.
        paymentsLiveData.value?.forEach { payment ->
            if (payment.cardTypes.contains(cardDto.cardType)) {
                totalAmount += (payment.amount ?: BigDecimal.ZERO)
            }
        }

        // Example: a total of 150 on a UZS card with balance 120 blocks payment if isUpdated is
        // true and allows it if not; a USD card compares the repository's amountEquivalent with
        // 120 instead.
        balanceJob = scope.launch {
            // UZS needs no conversion, so the label is cleared and the rate and equivalent are set
            // to zero.
            if (cardDto.cardCurrency == CardCurrency.UZS) {
                currencyLabel = ""
                currencyRateLiveData.value = BigDecimal.ZERO
                amountEquivalent.value = BigDecimal.ZERO
            } else {
                // Suspends on the repository; the converted equivalent replaces the raw total in
                // the balance comparison.
                val rateConfirm = paymentRepository.calculate(cardDto.accountId, totalAmount)
                limitSum = rateConfirm.amountEquivalent

                currencyLabel = cardDto.cardCurrency.currency
                currencyRateLiveData.value = rateConfirm.currencyRate
                amountEquivalent.value = rateConfirm.amountEquivalent
            }

            paymentAllowed = (limitSum ?: totalAmount) <= pendingSum

            // Only a card with an up-to-date balance is blocked when the balance is too low
            paymentAllowed = !(pendingSum < (limitSum ?: totalAmount) && cardDto.isUpdated)

            // An inactive card still updates paymentAllowed but leaves paymentAllowedLiveData as
            // it was.
            if (!cardDto.isActive) return@launch

            paymentAllowedLiveData.value = paymentAllowed
        }
    }

    fun onCardSelected(card: CardDto) {
        updateCardBalance(card)
        // Submission needs an active card whose type at least one payment accepts. The balance
        // check publishes its part through paymentAllowedLiveData.
        cardUpdateRequired = card.isActive && cardTypes.contains(card.cardType)
        // Unlike loadCards, this ignores the balance result, which arrives later and separately.
        submitEnabled.value = cardUpdateRequired
        selectedCard.value = card
        cardChangeLoading.value = false
    }

    fun collectCardTypes(paymentService: List<MyHomePayment>) {
        val types = HashSet<Any?>()
        paymentService.forEach { types.addAll(it.cardTypes) }
        cardTypes = ArrayList(types)
    }

    fun loadCards() {
        job?.cancel()
        // Each emission of the cards flow repeats the selection, and cancelling the previous job
        // stops an older collection.
        job = scope.launch {
            cardsRepository.getCards().collect {
                val data = ArrayList(it.list)
                cardsLiveData.value = data
                cardsEmpty.value = data.isEmpty()
                if (data.isEmpty()) return@collect

                // Keeps the earlier choice if that card is still present, else the default card,
                // else the first.
                val card = data.firstOrNull { it.accountId == selectedCard.value?.accountId }
                    ?: data.firstOrNull { it.defaultCard }
                    ?: data[0]

                updateCardBalance(card)
                // Waits for the balance coroutine so paymentAllowed reflects this card before
                // submission is enabled.
                balanceJob?.join()
                cardUpdateRequired = card.isActive && cardTypes.contains(card.cardType)
                submitEnabled.value = cardUpdateRequired && paymentAllowed
                selectedCard.value = card
            }
        }
    }

    fun updatePayments(paymentService: List<MyHomePayment>) {
        collectCardTypes(paymentService)
        // postValue delivers later on the main thread, so cardTypes is current at once while
        // paymentsLiveData.value may briefly hold the old list.
        paymentsLiveData.postValue(paymentService)
    }

    fun showMessage(message: String?) {
        scope.launch {
            loading.value = true
            if (message.isNullOrEmpty()) {
                // With no message the loading indicator stays on for three seconds; with one it
                // clears as soon as the event is sent.
                delay(3000)
            } else {
                errorMessage.value = message
            }
        }.invokeOnCompletion {
            loading.value = false
        }
    }

    fun confirmSelectedPayment() {
        // Without a selected card nothing happens and submitLoading is not touched.
        val cardDto = selectedCard.value ?: return
        val accountId = cardDto.accountId

        submitLoading.value = true
        scope.launch {
            try {
                // A missing payment id or payment list ends quietly; the completion handler still
                // clears submitLoading.
                val paymentId = paymentId ?: return@launch
                val payments = paymentsLiveData.value ?: return@launch
                val confirmations = confirmInteractor.paymentConfirm(paymentId, accountId, payments, amountLimit?.toDouble()).await()

                when {
                    // Exactly one confirmation yields a single result, while zero or several go to
                    // the sorted list.
                    confirmations.size == 1 -> confirmPaymentDetails(confirmations[0])
                    else -> loadSortedPayments(confirmations)
                }
            } catch (e: Exception) {
                submitLoading.value = false
                // Server errors carry a message for requestError; any other failure only fires
                // errorEvent.
                if (e is ApiException) {
                    requestError.value = e.error.message
                } else {
                    errorEvent.call()
                }
                e.printStackTrace()
                loggingManager.logException(e)
            }
        }.invokeOnCompletion {
            submitLoading.value = false
        }
    }

    private suspend fun loadSortedPayments(list: List<MyHomePaymentConfirm>) {
        // Row i is matched through list[i], so this relies on sortPayments returning rows in the
        // same count and order as list.
        val sortedPayments = interactor.sortPayments(list)
        // Each row's amount comes from the local payment with the same id, as a single result's does.
        sortedPayments.forEachIndexed { i, row -> row.amount = paymentsLiveData.value?.firstOrNull { it.id == list[i].id }?.amount }
        // PaymentStatusComparator puts the highest paymentStatus first before the rows are
        // prepared for display.
        val result = interactor.prepareForDisplay(sortedPayments.sortedWith(PaymentStatusComparator()))
        // The refresh event fires before the new list is set, so observers reset first.
        paymentsRefresh.call()
        this.sortedPayments.value = result
    }

    private suspend fun confirmPaymentDetails(confirm: MyHomePaymentConfirm) {
        val payment = paymentsLiveData.value?.firstOrNull { it.id == confirm.id }
        val paymentResult = interactor.confirmPayment(confirm)
        paymentResult.amount = payment?.amount
        this.paymentResult.value = paymentResult
    }

    fun loadPaymentItem(id: Long) {
        scope.launch {
            itemLoading.value = true
            val item = paymentRepository.paymentItemById(id)
            paymentItem.value = item
        }.invokeOnCompletion {
            // Cleared whether the lookup succeeds or throws.
            itemLoading.value = false
        }
    }

    companion object {

    }

    class PaymentStatusComparator : Comparator<ResultMyHomePaymentDto> {

        override fun compare(o1: ResultMyHomePaymentDto?, o2: ResultMyHomePaymentDto?): Int {
            // Arguments are swapped for descending order, and a null element throws through !!.
            return compareValues(o2!!.paymentStatus, o1!!.paymentStatus)
        }
    }
}
