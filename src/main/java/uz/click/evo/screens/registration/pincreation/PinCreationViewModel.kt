/*
 * Collects a PIN one digit at a time in a state flow. When the entered length reaches the target
 * length, it validates the PIN and either raises an error flag or reports progress, emits the PIN
 * as a one-shot event and empties the field. Lock status from the personal interactor is copied
 * into the state for as long as the view model scope lives. Whether a confirmation is required is
 * read once from the navigation arguments. The screen reads uiState and collects eventFlow.
 */
package uz.click.evo.screens.registration.pincreation

import uz.click.evo.core.base.BaseViewModel
import androidx.navigation.toRoute
import pinmodel.PinCreationArgs
import pinmodel.PinUiState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import validation.isValidPin
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import interactor.PersonalInteractor
import uz.myid.android.sdk.SystemInteractor
import uz.myid.android.sdk.AnalyticsTracker
import events.PinEvent
import kotlinx.coroutines.launch

class PinCreationViewModel(
    private val interactorPersonal: PersonalInteractor,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    savedStateHandle: SavedStateHandle

    ) : BaseViewModel() {

    private val args: PinCreationArgs = savedStateHandle.toRoute<PinCreationArgs>()

    private val _uiState = MutableStateFlow(PinUiState())
    val uiState: MutableStateFlow<PinUiState> = _uiState

    /**
     * The flow has no replay or buffer, so an emit with no collector is dropped, and with
     * collectors it suspends until each one takes the event.
     */
    private val _eventFlow = MutableSharedFlow<UiEvent>()
    val eventFlow: SharedFlow<UiEvent> = _eventFlow.asSharedFlow()

    init {
        interactorPersonal.observeLock()
            .onEach { isLocked -> _uiState.update { it.copy(isLocked = isLocked) } }
            .launchIn(viewModelScope)
        _uiState.update { it.copy(requiresConfirm = args.requiresConfirm) }
    }

    fun deleteLastDigit() {
        val current = _uiState.value.pin
        // On an empty pin the end index -1 is raised to 0, so substring returns an empty string
        // instead of throwing; "123" becomes "12".
        val newPin = current.substring(0, (current.length - 1).coerceAtLeast(0))
        _uiState.update { it.copy(pin = newPin) }
    }

    fun onContinueClick() {
        interactorPersonal.onContinue()
        if (uiState.value.isConfirmStep)
            sendEvent( PinEvent.ConfirmStep (requiresConfirm = uiState.value.requiresConfirm))
        else
            sendEvent(PinEvent.CreateStep(requiresConfirm = uiState.value.requiresConfirm))

    }

    fun appendDigit(key: String) {
        // A digit typed once the pin is full is dropped, and the completion check below is not run
        // again.
        if (_uiState.value.pin.length >= _uiState.value.pinLength) return
        if (_uiState.value.pin.length < _uiState.value.pinLength) {
            val newPin = _uiState.value.pin + key
            _uiState.update { it.copy(pin = newPin) }
        }
        // This is true only for the digit that fills the pin, e.g. pinLength 4 and "123" plus "4".
        if (_uiState.value.pin.length == _uiState.value.pinLength) {
            uiScope().launch {
                val isValid = isValidPin(_uiState.value.pin)
                if (!isValid) {
                    // An invalid pin stays full, so further digits are ignored until
                    // deleteLastDigit shortens it; clearError only resets the flag and leaves the
                    // digits.
                    _uiState.update { it.copy(isError = true) }
                    return@launch
                }

                if (uiState.value.isConfirmStep)
                    sendEvent(PinEvent.ConfirmProgress(points = 1))
                else
                    sendEvent(PinEvent.CreateProgress(points = 1))

                _eventFlow.emit(
                    UiEvent.PinSubmitted(
                        pin = _uiState.value.pin,
                        requiresConfirm = uiState.value.requiresConfirm
                    )
                )
                // The field is cleared only after the event is emitted, so the submitted value is
                // read before it is emptied.
                _uiState.update { it.copy(pin = "") }
            }
        }
    }

    fun clearError() {
        _uiState.update { it.copy(isError = false) }
    }
}
