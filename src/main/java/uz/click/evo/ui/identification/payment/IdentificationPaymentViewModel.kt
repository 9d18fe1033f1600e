/*
 * Runs the payment step of identification: it loads the user's cards, picks an eligible one,
 * checks whether its balance covers the set amount, and polls the payment status for it. Call
 * setParameters before loadCards or onCardSelected, because card filtering reads cardTypes and the
 * balance check reads amount. Each card choice goes through applySelectedCard, which sets the
 * cardInactive and balanceValid flags. checkPaymentStatus runs inside performRequest, which turns
 * each outcome into a loadingState value and, where needed, an error or reset event.
 */
package uz.click.evo.ui.identification.payment

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import errors.ApiException
import errors.RetainConfirmException
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import state.RequestState
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.remote.response.payment.PaymentResponse
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.PaymentRepository
import java.math.BigDecimal

class IdentificationPaymentViewModel(
    private val cardsRepository: CardsRepository,
    val paymentRepository: PaymentRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    val cards = MutableLiveData<ArrayList<CardDto>>()
    val selectedCard = MutableLiveData<CardDto>()
    val emptyState = MutableLiveData<Boolean>()
    val balanceValid = MutableLiveData<Boolean>()
    val cardInactive = MutableLiveData<Boolean>()
    val loadingState = MutableLiveData<RequestState>()

    val paymentFailed = SingleLiveEvent<PaymentResponse>()
    val paymentPending = SingleLiveEvent<PaymentResponse>()
    val paymentSuccess = SingleLiveEvent<PaymentResponse>()
    val errorEvent = SingleLiveEvent<String?>()
    val resetEvent = SingleLiveEvent<Unit>()
    val selectCardEvent = SingleLiveEvent<Boolean>()

    private var requestId: Long = 0
    var cardTypes = ArrayList<Any>()
        private set
    private var parameters = HashMap<Any, Any?>()
    private var amount = BigDecimal.ZERO

    // Runs the request while publishing its loading state; failures are reported and logged.
    private suspend fun performRequest(input: suspend () -> Unit) {
        try {
            loadingState.value = RequestState.LOADING
            input.invoke()
            loadingState.value = RequestState.SUCCESS
        } catch (ex: Exception) {
            // A RetainConfirmException only moves the state to RETAIN_CONFIRM, with no error
            // message and no log entry.
            when (ex) {
                is ApiException -> {
                    errorEvent.value = ex.errorMessage
                    loadingState.value = RequestState.ERROR
                    loggingManager.logError(ex)
                }
                is RetainConfirmException -> {
                    loadingState.value = RequestState.RETAIN_CONFIRM
                }
                else -> {
                    // Failures that are not API errors have no message to show, so they emit
                    // resetEvent instead of errorEvent.
                    resetEvent.call()
                    loadingState.value = RequestState.ERROR
                    loggingManager.logError(ex)
                }
            }
        }
    }

    fun updateSelectedCardState(selectedCard: CardDto) {
        // A cardStatus of zero or below counts as inactive, and balanceValid is then left at its
        // previous value.
        if (selectedCard.cardStatus <= 0) {
            cardInactive.value = true
        } else {
            cardInactive.value = false
            // A missing balance counts as zero, and a shortfall only counts when isUpdated is
            // true. For example, a balance of 50 against an amount of 100 gives false if the card
            // is updated and true if it is not.
            if ((selectedCard.balance ?: BigDecimal.ZERO).compareTo(amount) < 0 && selectedCard.isUpdated) {
                balanceValid.value = false
            } else {
                balanceValid.value = true
            }
        }
    }

    fun onCardSelected(cardDto: CardDto) {
        // Inactive cards, and cards whose type is not in cardTypes, are ignored without any event.
        if (cardTypes.contains(cardDto.cardType) && cardDto.isActive) {
            applySelectedCard(cardDto)
            selectedCard.value = cardDto
            selectCardEvent.value = false
        }
    }

    fun checkPaymentStatus() {
        // Without a selected card there is no account id to check, so no request is sent.
        if (selectedCard.value == null) return

        scope.launch {
            performRequest {
                val paymentResponse =
                    paymentRepository.checkPayment(selectedCard.value!!.accountId)
                // A negative status means failed, 2 means pending and 1 means success; 0 or any
                // other value publishes nothing.
                when {
                    paymentResponse.paymentStatus < 0 -> paymentFailed.value =
                        paymentResponse
                    paymentResponse.paymentStatus == 2 -> paymentPending.value =
                        paymentResponse
                    paymentResponse.paymentStatus == 1 -> paymentSuccess.value =
                        paymentResponse
                }
            }

        }
    }

    fun loadCards() {
        // Cancelling the previous collection keeps an older subscription from overwriting the
        // cards and the selection.
        job?.cancel()
        job = scope.launch {
            cardsRepository.getCards(false).collect { data ->
                val result = ArrayList(data.cards)
                cards.value = result
                val cardDto = result.filter {
                    it.isActive && cardTypes.contains(it.cardType)
                }
                emptyState.value = cardDto.isEmpty()
                // When no card is eligible, selectedCard keeps whatever value it had before.
                if (cardDto.isEmpty()) return@collect

                val selected = selectedCard.value
                // Preference order is the card matching the current selection's accountId, then
                // the default card, then the first eligible card.
                val card = cardDto.find { it: CardDto ->
                    (selected != null && it.accountId == selected.accountId)
                } ?: cardDto.find {
                    it.defaultCard
                } ?: cardDto[0]
                applySelectedCard(card)
                selectedCard.value = card
            }
        }
    }

    /**
     * A null card is treated as inactive.
     */
    fun applySelectedCard(card: CardDto?) {
        if (card != null) {
            updateSelectedCardState(card)
        } else cardInactive.value = true
    }

    fun setParameters(
        id: Long,
        cardType: ArrayList<Any>,
        parameter: HashMap<Any, Any?>,
        amount: BigDecimal
    ) {
        requestId = id
        cardTypes = cardType
        parameters = parameter
        this.amount = amount

    }
}
