/*
 * Mirrors the clipboard detector's state into UI state and turns user actions into analytics
 * events and one-time effects. The init collector logs a "show" event for each new clipboard
 * state, then stores that state and a formatted display value. Each action picks its card or phone
 * analytics event from the stored state. It then sends a Payment or Phone effect and restarts the
 * session with start(). requestOtp raises isLoading for the fetch, lowers it when the coroutine
 * ends, and shows API error messages as warningMessage.
 */
package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class CardInputViewModel(
    private val clipboardController: ScanSession,
    private val interactor: Fetcher,
    override val systemInteractor: SystemInteractor,
    private val analytics: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {

    private val _cardInputUiState = MutableStateFlow(ClipboardWidgetState())
    /**
     * With no replay, an effect emitted while nothing collects is lost, and emit suspends until
     * every current collector has taken it.
     */
    private val _eventFlow = MutableSharedFlow<ClipboardEffect>() //one-time effects

    val eventFlow = _eventFlow.asSharedFlow() //publicly exposed

    val cardInputUiState: MutableStateFlow<ClipboardWidgetState>
        get() = _cardInputUiState

    init {
        // handleState runs before the stored state changes, so the show event comes from the
        // incoming state, not the stored one.
        clipboardController.state.onEach { state ->
            handleState(state)
            _cardInputUiState.update {
                it.copy(
                    clipboardState = state
                )
            }
            // A Card state shows the card value run through formatCard, a Phone state shows
            // formatPhone's result, and None clears the display to an empty string.
            val clipboardValue = when (state) {
                is ClipboardState.Card -> state.value.formatCard()
                is ClipboardState.Phone -> state.value.formatPhone()
                ClipboardState.None -> ""
            }
            _cardInputUiState.update {
                it.copy(
                    clipboardValue = clipboardValue
                )
            }
        }.launchIn(viewModelScope)
    }

    override val analyticsManager: AnalyticsTracker get() = analytics

    /**
     * The close event is chosen from the state stored before the restart, so a None state logs
     * nothing.
     */
    fun resetInput() {
        emitEvents(
            MainScreenEvent2.CardCopyClose,
            MainScreenEvent2.PhoneCopyClose
        )
        clipboardController.start()
    }

    fun clearError() {
        _cardInputUiState.update {
            it.copy(
                warningMessage = null
            )
        }
    }

    fun requestOtp() {
        emitEvent(MainScreenEvent2.PhoneCopyPayClick)

        // isLoading is set inside the coroutine, and the completion handler below clears it.
        viewModelScope.launch {
            try {
                _cardInputUiState.update {
                    it.copy(
                        isLoading = true
                    )
                }
                val phone = clipboardController.id
                val body = interactor.fetchData(phone)
                _eventFlow.emit(ClipboardEffect.Payment(body))
                // The session is restarted only after a successful fetch and effect emit; a
                // failure keeps the current clipboard value.
                clipboardController.start()
            } catch (ex: Exception) {
                // Only ApiResponseException produces a warning; other exceptions leave
                // warningMessage as it was.
                if (ex is ApiResponseException) {
                    val error = ex.error.message
                    _cardInputUiState.update { it.copy(warningMessage = error) }
                }
            }
        }.invokeOnCompletion {
            onFlowError(it)
        }
    }

    /**
     * The Phone effect carries the session id, read inside the launched coroutine.
     */
    fun confirmCard() {
        emitEvents(MainScreenEvent2.CardCopyTransferClick, MainScreenEvent2.PhoneCopyTransferClick)

        viewModelScope.launch {
            val phone = clipboardController.id
            _eventFlow.emit(ClipboardEffect.Phone(phone))
        }

        clipboardController.start()
    }

    /**
     * For example, a stored Card state with (CardCopyClose, PhoneCopyClose) logs only
     * CardCopyClose, and None logs nothing.
     */
    fun emitEvents(cardEvent: MainScreenEvent2, phoneEvent: MainScreenEvent2) {
        when (_cardInputUiState.value.clipboardState) {
            is ClipboardState.Card -> emitEvent(cardEvent)
            is ClipboardState.Phone -> emitEvent(phoneEvent)
            ClipboardState.None -> Unit
        }
    }

    fun handleState(state: ClipboardState) {
        when (state) {
            is ClipboardState.Card -> emitEvent(MainScreenEvent2.CardCopyShow)
            is ClipboardState.Phone -> emitEvent(MainScreenEvent2.PhoneCopyShow)
            ClipboardState.None -> Unit
        }
    }

    /**
     * Only the loading flag is cleared; the throwable is not inspected here.
     */
    private fun onFlowError(error: Throwable?) {
        _cardInputUiState.update { it.copy(isLoading = false) }
    }
}
