/*
 * Holds the state for paying a service with a saved card: it watches the card cache, keeps the
 * chosen card's balance flags current and submits the payment. Each cached card list goes through
 * PaymentCardListCollector, which writes the list and the chosen card back into this view model's
 * live data. setPaymentArgs supplies the service, allowed card types, parameters and amount that
 * the filtering, the balance check and the payment call read. loadPaymentStatus runs the payment
 * inside executeSuspend, which turns failures into uiState, errorMessage and retryEvent values.
 */
package uz.myid.android.sdk

import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.data.repository.PaymentRepository

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.rx2.await
import uz.click.evo.data.remote.response.payment.PaymentResponse

import java.math.BigDecimal

class CardPaymentViewModel2(
    private val cardsRepository: ApiService5,
    val paymentRepository: PaymentRepository,
    private val loggingManager: ExceptionHandler,
    override val systemInteractor: SystemInteractor,
) : BaseViewModel() {
    private var serviceId = 0L
    val cards = StateLiveData<ArrayList<CardDto>>()
    var allowedCardTypes: ArrayList<String> = arrayListOf()
        private set
    private var parameters: HashMap<String, Any> = hashMapOf()
    private var amount = BigDecimal.ZERO
    val selectedCard = StateLiveData<CardDto?>()
    val noActiveCards = StateLiveData<Boolean>()
    val selectionEvent = MutableLiveData<Boolean>()
    val insufficientBalance = StateLiveData<Boolean>()
    val noCardSelected = StateLiveData<Boolean>()

    /**
     * Collection is started at construction on the main thread's next turn, after the screen that made
     * the view model has called setPaymentArgs, so the first card list is filtered with its card types.
     */
    init {
        observeCards()
    }
    val navigationEvent = MutableLiveData<PaymentResponse>()
    val successEvent = MutableLiveData<PaymentResponse>()
    val pendingEvent = MutableLiveData<PaymentResponse>()
    val uiState = StateLiveData<UiState4>()
    val errorMessage = MutableLiveData<ErrorInfo2>()
    val retryEvent = MutableLiveData<Boolean>()

    /**
     * Sets LOADING, then SUCCESS only if method returns normally. An ApiResponseException shows
     * its error and is logged. A ConfirmationRequiredException only switches to RETAIN_CONFIRM and
     * is not logged. Any other exception asks for a retry and is logged.
     */
    private suspend fun executeSuspend(method: suspend () -> Unit) {
        try {
            uiState.value = UiState4.LOADING
            method()
            uiState.value = UiState4.SUCCESS
        } catch (e: Exception) {
            when (e) {
                is ApiResponseException -> {
                    errorMessage.value = e.error
                    uiState.value = UiState4.ERROR
                    loggingManager.handle(e)
                }
                is ConfirmationRequiredException -> {
                    uiState.value = UiState4.RETAIN_CONFIRM
                }
                else -> {
                    retryEvent.value = true
                    uiState.value = UiState4.ERROR
                    loggingManager.handle(e)
                }
            }
        }
    }
    private fun observeCards() {
        scope.launch(Dispatchers.Main) {
            // retry() with no arguments restarts the cache flow after every failure, so an error
            // from the cache never ends collection.
            cardsRepository.getCache().retry().collect(PaymentCardListCollector(this@CardPaymentViewModel2))
        }

    }
    fun updateBalanceState(selectedCard: CardDto) {
        // A cardStatus of zero or below counts as no usable card, and the balance check is
        // skipped.
        if (selectedCard.cardStatus <= 0) {
            noCardSelected.value = true
            return
        } else noCardSelected.value = false

        // A missing balance counts as zero, and the flag is raised only for cards marked updated.
        // For example, balance 50 against amount 100 with isUpdated true sets it, while isUpdated
        // false or null clears it.
        if ((selectedCard.balance
                ?: BigDecimal.ZERO) < amount && selectedCard.isUpdated == true
        ) insufficientBalance.value = true
        else insufficientBalance.value = false
    }

    fun selectCardIfAllowed(card: CardDto?) {
        // A null card never passes, because isActive must be true.
        if (allowedCardTypes.contains(card?.cardType) && card?.isActive == true) {
            selectCard(card)
            selectedCard.value = card
            selectionEvent.value = false
        }
    }

    fun loadPaymentStatus() {
        // Without a selected card, no request is sent and uiState stays as it was.
        if (selectedCard.value == null) {
            return
        }

        scope.launch {
            executeSuspend {
                val paymentInfo =
                    paymentRepository.payment(serviceId.toInt(), selectedCard.value!!.accountId, parameters).await()
                // A negative status navigates, 2 means success and 1 means pending. Any other
                // non-negative status emits no event, although uiState still becomes SUCCESS.
                if (paymentInfo.paymentStatus < 0) {
                    navigationEvent.value = paymentInfo
                } else if (paymentInfo.paymentStatus == 2) { // success
                    successEvent.value = paymentInfo
                } else if (paymentInfo.paymentStatus == 1) { // pending
                    pendingEvent.value = paymentInfo
                }
            }
        }
    }

    /**
     * Only updates the flags and does not set selectedCard; callers set it themselves.
     */
    fun selectCard(selectedCard: CardDto?) {
        selectedCard?.let {
            updateBalanceState(selectedCard)
        } ?: run { noCardSelected.value = true }
    }

    /**
     * The lists and the map are kept by reference, not copied.
     */
    fun setPaymentArgs(
        serviceId: Long,
        cardType: ArrayList<String>,
        parameter: HashMap<String, Any>,
        amount: BigDecimal
    ) {
        this.serviceId = serviceId
        this.allowedCardTypes = cardType
        this.parameters = parameter
        this.amount = amount
    }

    fun refreshCards() {
        scope.launch {
            // Called outside executeSuspend, so uiState, errorMessage and retryEvent are not
            // touched.
            cardsRepository.fetchCurrencyRates()
        }
    }

}
