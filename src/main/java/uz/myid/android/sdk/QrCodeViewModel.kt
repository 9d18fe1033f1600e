/*
 * Holds the QR code screen state in one StateFlow and keeps it in step with the user's cards. On
 * creation it collects the card list and picks a card: the previous one, the default one or the
 * first one. It then loads that card's QR code, and each new selection cancels any load still
 * running, so only the latest card's result is written. A failed load sets an error status, and a
 * missing host also sets a network error flag, which onChanged clears by reloading once
 * connectivity comes back.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update

import androidx.lifecycle.Observer
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import uz.click.evo.data.repository.CardsRepository
import uz.myid.android.sdk.QrCodeStatus.CARD_NOT_ACTIVE
import uz.myid.android.sdk.QrCodeStatus.CARD_NOT_AVAILABLE
import uz.myid.android.sdk.QrCodeStatus.QR_CODE_ERROR
import uz.myid.android.sdk.QrCodeStatus.QR_CODE_READY

import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class QrCodeViewModel(
    private val repository: CardsRepository,
    private val myQRCodeRepository: QrCodeRepository,
    override val analyticsManager: AnalyticsTracker,
    override val systemInteractor: SystemInteractor,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification), Observer<Any?> {
    private val state = MutableStateFlow(QrCodeState())
    private var job: Job? = null

    init {
        observeCards()
    }

    private fun observeCards() {
        scope.launch {
            val cardFlow = repository.getCardsFlow()
                .catch { throwable ->
                    if (throwable is CancellationException) {
                        state.value.selectedCard?.let { startQrCodeLoading(it) }
                    }
                }
            // collectLatest cancels the handling of an older card list once a newer one arrives.
            cardFlow.collectLatest {
                val cards = it.map { item -> CardMapper2.mapToCard(item.toViewCard()) }.toPersistentList()

                state.update { state ->
                    state.copy(cards = cards)
                }
                if (it.isEmpty()) {
                    state.update { state ->
                        state.copy(
                            selectedCard = null, status = CARD_NOT_AVAILABLE
                        )
                    }
                } else {
                    val selectedCard = selectCard(state.value.cards)
                    // The card list is still stored, but if the same account stays selected the QR
                    // code is not loaded again.
                    if (state.value.selectedCard?.accountId == selectedCard.accountId) return@collectLatest
                    setSelectedCard(selectedCard)
                }
            }
        }
    }

    // Keeps the currently selected card if it is still present, otherwise the default card, otherwise the first one.
    private fun selectCard(cards: List<CardUIState>): CardUIState {
        val selectedCardId = state.value.selectedCard
        // cards.first() is reached only when the list is not empty, because the caller handles the
        // empty list first.
        return cards.firstOrNull { it.accountId == selectedCardId?.accountId }
            ?: cards.firstOrNull { it.defaultCard } ?: cards.first()
    }

    private fun startQrCodeLoading(cardDto: CardUIState) {
        // Cancels the previous load so a slower reply for an earlier card cannot overwrite qrCode.
        job?.cancel()
        job = scope.launch {
            // An inactive card never reaches the repository, so qrCode keeps its previous value
            // and no load is shown.
            if (!cardDto.isActive) {
                state.update { state ->
                    state.copy(status = CARD_NOT_ACTIVE, isQrCodeLoading = false)
                }
                return@launch
            } else {
                state.update { state ->
                    state.copy(status = QR_CODE_READY)
                }
            }
            state.update { state ->
                state.copy(isQrCodeLoading = true)
            }
            try {
                val qr = myQRCodeRepository.getQrCode(
                    accountId = cardDto.accountId,
                )
                state.update { state ->
                    state.copy(qrCode = qr)
                }
            } catch (e: Exception) {
                // Cancellation is rethrown, so a replaced load sets no error and leaves
                // isQrCodeLoading to the job that replaced it.
                if (e is CancellationException) throw e
                state.update { state ->
                    state.copy(status = QR_CODE_ERROR)
                }
                // Only UnknownHostException sets hasNetworkError, and a later successful load here
                // does not reset it.
                if (e is UnknownHostException) state.update { state ->
                    state.copy(hasNetworkError = true)
                }
            }
            state.update { state ->
                state.copy(isQrCodeLoading = false)
            }
        }
    }

    fun setSelectedCard(cardDto: CardUIState) {
        state.update { state ->
            state.copy(selectedCard = cardDto)
        }
        startQrCodeLoading(cardDto)
    }

    /**
     * isLoading is set apart from isQrCodeLoading, which only startQrCodeLoading changes.
     */
    fun showLoading() {
        state.update { state ->
            state.copy(isLoading = true)
        }
    }

    fun hideLoading() {
        state.update { state ->
            state.copy(isLoading = false)
        }
    }

    override fun onChanged(value: Any?) {
        // The observed source must emit non-null Booleans, or the cast throws.
        onNetworkChanged(isOnline = value as Boolean)
    }

    // Reloads the QR code of the selected card once the network is back after a network error.
    private fun onNetworkChanged(isOnline: Boolean) {
        if (state.value.hasNetworkError && isOnline) {
            state.value.selectedCard?.let {
                setSelectedCard(it)
                // The flag is cleared as soon as the reload starts. If that load fails again with
                // UnknownHostException, it sets the flag back to true.
                state.update { state ->
                    state.copy(hasNetworkError = false)
                }
            }
        }
    }

    /**
     * Returns the mutable flow itself, so callers can also write the state.
     */
    fun getState(): MutableStateFlow<QrCodeState> = state

}
