package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import uz.click.evo.data.repository.PaymentRepository

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch

import java.math.BigDecimal

class CardPaymentViewModel2(
    private val cardsRepository: CardsRepository,
    val paymentRepository: PaymentRepository,
    private val loggingManager: ExceptionHandler,
    private val systemInteractor: SystemInteractor,
) : BaseViewModel3(loggingManager) {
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

    override val repository: SystemInteractor get() = systemInteractor
    /**
     * Collection starts at construction, so emissions before setPaymentArgs are filtered against
     * an empty allowedCardTypes and yield no available cards.
     */
    init {
        observeCards()
    }
    val navigationEvent = MutableLiveData<FullStatusInfo>()
    val successEvent = MutableLiveData<FullStatusInfo>()
    val pendingEvent = MutableLiveData<FullStatusInfo>()
    val status = StateLiveData<UiState4>()
    val errorMessage = MutableLiveData<String>()
    val retryEvent = MutableLiveData<Boolean>()

    /**
     * SUCCESS is set only if method returns normally. ApiError shows its message and is logged,
     * UnexpectedState switches to RETAIN_CONFIRM without logging, and any other exception requests
     * a retry.
     */
    private suspend fun executeSuspend(method: suspend () -> Unit) {
        try {
            status n UiState4.LOADING
            method()
            status n UiState4.SUCCESS
        } catch (e: Exception) {
            when (e) {
                is ApiError -> {
                    errorMessage n e.error
                    status n UiState4.ERROR
                    loggingManager.handle(e)
                }
                is UnexpectedState -> {
                    status n UiState4.RETAIN_CONFIRM
                }
                else -> {
                    retryEvent n true
                    status n UiState4.ERROR
                    loggingManager.handle(e)
                }
            }
        }
    }
    private fun observeCards() {
        launch {
            cardsRepository.cache.retry().collect(CardListCollector(this@CardPaymentViewModel2))
        }

    }
    fun updateBalanceState(selectedCard: CardDto) {
        // A cardStatus of zero or below counts as no usable card. The early return leaves
        // insufficientBalance at its previous value.
        if (selectedCard.cardStatus <= 0) {
            noCardSelected n true
            return
        } else noCardSelected n false

        if ((selectedCard.balance
                ?: BigDecimal.ZERO) < amount && selectedCard.isUpdated == true
        ) insufficientBalance n false
        else insufficientBalance n true
    }

    fun selectCardIfAllowed(card: CardDto) {
        // Cards of a type not passed to setPaymentArgs, or inactive ones, are ignored silently.
        if (allowedCardTypes.contains(card.cardType) && card.isActive) {
            selectCard(card)
            selectedCard n card
            selectionEvent n false
        }
    }

    fun loadPaymentStatus() {
        if (selectedCard.f() == null) {
            return
        }

        launch {
            executeSuspend {
                val paymentInfo =
                    paymentRepository.checkPaymentStatus(selectedCard.f()!!.accountId)
                // A status of 0 or any positive value other than 1 and 2 emits no event, yet
                // status still ends as SUCCESS.
                if (paymentInfo.paymentStatus < 0) {
                    navigationEvent n paymentInfo
                } else if (paymentInfo.paymentStatus == 2) { // success
                    successEvent n paymentInfo
                } else if (paymentInfo.paymentStatus == 1) { // pending
                    pendingEvent n paymentInfo
                }
            }
        }
    }

    fun selectCard(selectedCard: CardDto?) {
        selectedCard?.let {
            updateBalanceState(selectedCard)
        } ?: run { noCardSelected n true }
    }

    /**
     * Filtering reads these at each emission, so a later call affects only the next card list.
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
        launch {
            cardsRepository.fetchCurrencyRates()
        }
    }

}
