/*
 * Runs a card payment screen. startPayment clears earlier work and validates the mini app and
 * service. After a short cooldown it either shows an error or moves to Confirm, then starts
 * watching cached UZS cards, refreshing rates and loading cashback settings. All screen data sits
 * in one PayUiState flow, and card, selection and settings updates pass through applyCommission so
 * cashback follows the selected card. onPayClicked acts only in Confirm: it switches to Loading
 * and maps the repository answer to the next phase.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.response.services.CashBackSettings
import uz.click.evo.data.repository.PaymentRepository

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import android.os.SystemClock
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import uz.myid.android.sdk.PayUiState.PayPhase
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration.Companion.milliseconds

@HiltViewModel
internal class CardPaymentViewModel @Inject constructor(
    private val cardsRepository: ApiService5,
    private val serviceRepository: PaymentRepository,
    private val paymentRepository: PaymentRepository,
    private val serviceValidator: ServiceValidator,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {

    private val mutableState = MutableStateFlow(PayUiState())
    val state: StateFlow<PayUiState> = mutableState.asStateFlow()

    /**
     * Buffered channel read as a flow; trySend reports failure instead of suspending when the
     * buffer is full, so an unread event can be dropped.
     */
    private val eventsChannel = Channel<AnalyticsEvent9>(Channel.BUFFERED)
    val events: Flow<AnalyticsEvent9> = eventsChannel.receiveAsFlow()

    /**
     * Each job handle is kept so resetState can cancel it before a new payment starts.
     */
    private var serviceJob: Job? = null

    private var startJob: Job? = null
    private var refreshCardsJob: Job? = null

    private var paymentJob: Job? = null
    private var loadCardsJob: Job? = null
    /**
     * Elapsed-realtime stamp of the latest startPayment, read by awaitCooldown.
     */
    private var lastPaymentTime: Long = 0L

    /**
     * Written from the serviceJob coroutine and read inside state updates, hence volatile.
     */
    @Volatile
    private var cashbackSettings: List<CashBackSettings> = emptyList()

    /**
     * loadCardsJob must be nulled as well as cancelled, since observeUzsCards returns early while
     * it is non-null and would never resubscribe.
     */
    private fun resetState() {
        startJob?.cancel()
        loadCardsJob?.cancel()
        refreshCardsJob?.cancel()
        serviceJob?.cancel()
        paymentJob?.cancel()
        loadCardsJob = null
        startJob = null
        refreshCardsJob = null
        serviceJob = null
        paymentJob = null
        cashbackSettings = emptyList()
        mutableState.value = PayUiState()
    }

    private fun loadServiceDetails(serviceId: String) {
        serviceJob?.cancel()
        // A non-numeric id skips the request; settings stay empty, cashback becomes "0.00" and
        // loading still ends.
        val stvcId = serviceId.toLongOrNull()
        serviceJob = viewModelScope.launch {
            cashbackSettings = stvcId?.let { getService(it) }.orEmpty()
            mutableState.update {
                it.applyCommission().copy(cashbackLoading = false)
            }

        }
    }

    fun startPayment(args: PayArgs) {
        resetState()
        lastPaymentTime = SystemClock.elapsedRealtime()
        mutableState.value = PayUiState(args = args, phase = PayPhase.Validating)
        startJob = viewModelScope.launch {
            validate(args)
        }
    }

    private suspend fun validate(args: PayArgs) {

        // Any validator failure counts as invalid, but cancellation is rethrown so a reset stops
        // this coroutine.
        val isValid = try {
            serviceValidator.verify(args.miniAppId, args.serviceId)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            false
        }

        // Stops here if a reset or new start cancelled this job while verify was running, so stale
        // results never reach the state.
        coroutineContext.ensureActive()
        // The cooldown runs before both outcomes, so Error and Confirm alike appear no sooner than
        // the minimum delay.
        awaitCooldown()

        if (!isValid) {
            eventsChannel.trySend(AnalyticsEvent9.ValidationFailed(args.requestId))
            mutableState.update {
                it.copy(phase = PayPhase.Error(null, false))
            }
            return
        }

        eventsChannel.trySend(AnalyticsEvent9.ValidationSucceeded(args.requestId))
        mutableState.update {
            // cashbackLoading stays true until loadServiceDetails stores its settings.
            it.copy(cashbackLoading = true, phase = PayPhase.Confirm)
        }

        observeUzsCards()
        refreshCards()
        loadServiceDetails(args.serviceId)
    }

    private fun observeUzsCards() {
        if (loadCardsJob != null) return

        loadCardsJob = cardsRepository.getCache()
            .onEach { allCards ->
                val cards = allCards
                    .filter { it.cardCurrency == CurrencyCode.UZS }
                    .map(CardMapper2::mapToCard)
                    .toPersistentList()

                // An existing selection is kept; otherwise the default card is picked, else the
                // first card, else null.
                mutableState.update { state ->
                    state.copy(cards = cards, selectedCardId = state.selectedCardId ?: cards.firstOrNull { it.defaultCard }?.accountId
                    ?: cards.firstOrNull()?.accountId).applyCommission()
                }
            }.launchIn(viewModelScope)
    }

    fun selectCard(card: CardUIState) {
        mutableState.update {
            it.copy(selectedCardId = card.accountId, otpRequired = false).applyCommission()
        }
    }

    fun onPayClicked() {
        val currentState = mutableState.value
        // Loading replaces Confirm at once, so repeated taps during a request are ignored.
        if (currentState.phase != PayPhase.Confirm) return
        val payArgs = currentState.args ?: return
        val selectedCard = currentState.findSelectedCard() ?: return

        // The repository takes an Int id, so an id that does not parse fails without any request.
        val serviceId = payArgs.serviceId.toIntOrNull()
        if (serviceId == null) {
            mutableState.update {
                it.copy(phase = PayPhase.Error(null))
            }
            return
        }

        mutableState.update {
            it.copy(phase = PayPhase.Loading)
        }
        // Any earlier request is cancelled so only the latest result sets the phase.
        paymentJob?.cancel()
        paymentJob = viewModelScope.launch {
            val result = submitPayment(
                serviceId = serviceId,
                accountId = selectedCard.accountId,
                args = payArgs
            )

            mutableState.update {
                it.copy(phase = result)
            }
        }
    }

    // Waits until at least COOLDOWN_MS has passed since the payment was started.
    private suspend fun awaitCooldown() {
        // Example: if validation took 150 ms, remaining is 250 ms and the call waits; after 500 ms
        // remaining is negative and it returns at once.
        val sincePayment = (SystemClock.elapsedRealtime() - lastPaymentTime).milliseconds
        val remaining = COOLDOWN_MS - sincePayment
        if (remaining.isPositive()) {
            delay(remaining)
        }
    }

    /**
     * Missing args or an unparseable amount clear cashback. With no card or no matching setting
     * the percent is 0, giving "0.00". Example: amount "150000" and percent 1.5 give 225000.0 /
     * 100 = 2250.0, shown as "2250.00". Division by 100 always terminates, so the exact divide
     * cannot throw.
     */
    private fun PayUiState.applyCommission(): PayUiState {
        val arguments = args ?: return copy(cashback = null)
        val priceBigDecimal = arguments.amount?.toBigDecimalOrNull() ?: return copy(cashback = null)
        val selectedCard = findSelectedCard()
        val percent = if (selectedCard != null) {
            cashbackSettings.firstOrNull {
                it.type == selectedCard.cardType && it.isClickCard == selectedCard.isClickCard
            }?.percent ?: 0.0
        } else {
            0.0
        }
        val commission = priceBigDecimal
            .multiply(BigDecimal.valueOf(percent))
            .divide(BigDecimal(100))
            .setScale(2, RoundingMode.HALF_UP)
            .toPlainString()

        return copy(cashback = commission)
    }

    private fun buildPaymentParams(args: PayArgs): HashMap<String, Any> = hashMapOf(
        "amount" to args.amount,
        "transaction_param" to args.transactionParam
    )

    private suspend fun submitPayment(
        serviceId: Int,
        accountId: Long,
        args: PayArgs
    ): PayPhase {
        return try {
            val response = paymentRepository.payment(
                serviceId,
                accountId,
                buildPaymentParams(args)
            ).await()

            // Status 1 means still processing, 2 means done; any other code shows the server's
            // status description.
            when (response.paymentStatus) {
                1 -> PayPhase.Processing
                2 -> PayPhase.Success
                else -> PayPhase.Error(response.paymentStatusDescription)
            }
        } catch (_: ConfirmationRequiredException) {
           PayPhase.Confirm
        }  catch (e: ApiResponseException) {
            // API errors carry a server message; other failures show an error with no message.
            PayPhase.Error(e.error.message)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            PayPhase.Error(null)
        }
    }

    /**
     * Failures yield an empty list, which makes applyCommission use a zero percent.
     */
    private suspend fun getService(serviceId: Long): List<CashBackSettings> {
        return try {
            serviceRepository.getServiceMeta(serviceId).await().cashbackSettings.orEmpty()
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            emptyList()
        }
    }

    private fun refreshCards() {
        refreshCardsJob?.cancel()
        refreshCardsJob = viewModelScope.launch {
            // Only triggers the refresh; its result is not used here.
            cardsRepository.fetchCurrencyRates()
        }
    }

    fun requireOtp() {
        mutableState.update { it.copy(otpRequired = true) }
    }

    companion object {
        /**
         * Minimum time from startPayment until the validation outcome appears.
         */
        private val COOLDOWN_MS = 400.milliseconds
    }

    fun reset() {
        resetState()
    }

    /**
     * Only the OTP flag is cleared; the phase is left unchanged.
     */
    fun clearErrors() {
        mutableState.update {
            it.copy(otpRequired = false)
        }
    }

    /**
     * Cancelling throws inside the awaiting request, so its result never overwrites the Confirm
     * phase set here.
     */
    fun cancelPayment() {
        paymentJob?.cancel()
        mutableState.update { it.copy(phase = PayPhase.Confirm) }
    }

}
