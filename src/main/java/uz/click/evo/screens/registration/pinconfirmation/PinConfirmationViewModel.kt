/*
 * Runs the PIN confirmation step: it compares the digits the user types with the PIN passed in the
 * navigation arguments and counts failed attempts. On a match it sends the encoded PIN to the
 * server, stores it locally and navigates on. Screen data lives in one StateFlow of
 * PinConfirmationState that the keypad methods update, and one-off signals go out through a
 * SharedFlow. The pinFilled flag makes a full PIN get checked only once, until a digit is deleted.
 */
package uz.click.evo.screens.registration.pinconfirmation

import uz.myid.android.sdk.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import uz.click.evo.core.base.BaseViewModel
import exception.ApiException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.LocaleConfiguration
import model.PinConfirmationArgs
import model.PinConfirmationState
import navigation.Destinations
import uz.myid.android.sdk.NavigationCommand
import usecase.PersonalInteractor
import uz.myid.android.sdk.SystemInteractor
import uz.myid.android.sdk.encodePin
import uz.click.evo.data.local.pref.store.SettingsStorage

class PinConfirmationViewModel(
    private val interactorPersonal: PersonalInteractor,
    private val localeConfiguration: LocaleConfiguration,
    override val systemInteractor: SystemInteractor,
    private val settingsStorage: SettingsStorage,
    savedStateHandle: SavedStateHandle,
    override val analyticsManager: AnalyticsTracker,
) : BaseViewModel() {

    /**
     * Decoded from the navigation route; it supplies expectedPin and fingerprintAvailable.
     */
    private val args = savedStateHandle.toRoute<PinConfirmationArgs>()

    /**
     * Has no replay or buffer, so an event emitted while nothing collects is dropped.
     */
    private val _eventFlow = MutableSharedFlow<UiEvent>()
    val eventFlow = _eventFlow.asSharedFlow()

    private val _state = MutableStateFlow(PinConfirmationState())
    val state: MutableStateFlow<PinConfirmationState>
        get() = _state

    private val expectedPin = args.expectedPin
    /**
     * Lowered by one for each full PIN that does not match; three wrong entries take it 3→2→1→0,
     * and at 0 PinCreated is emitted.
     */
    private var attemptsLeft = 3
    /**
     * Becomes true once the PIN reaches pinLength, so extra key presses don't re-check it or lower
     * attemptsLeft again; deleteLastDigit clears it.
     */
    private var pinFilled = false

    init {
        // Collected for the life of viewModelScope; isPinSet chooses the destinations in
        // onNextClicked and submitPin.
        interactorPersonal.observePinSet()
            .onEach { isPinSet -> _state.update { it.copy(isPinSet = isPinSet) } }
            .launchIn(viewModelScope)

        val fingerprintAvailable = args.fingerprintAvailable
        _state.update { it.copy(fingerprintAvailable = fingerprintAvailable) }
    }

    fun onScreenShown() {
        _state.update { it.copy(message = null) }
        safeScope.launch {
            _eventFlow.emit(UiEvent.ScreenShown)
        }
    }

    fun deleteLastDigit() {
        // maxOf keeps endIndex at 0 for an empty PIN, so deleting on "" gives "" instead of
        // throwing.
        val newPin = state.value.pin.substring(
            startIndex = 0,
            endIndex = maxOf(0, state.value.pin.length - 1)
        )
        _state.update { it.copy(pin = newPin) }

        // Reset error state when deleting
        if (_state.value.isError) {
            _state.update { it.copy(isError = false) }
        }
        // Clearing this lets the next digit that fills the PIN be checked again.
        pinFilled = false
    }

    fun onNextClicked() {
        // The entered PIN is cleared before moving on, whichever destination is chosen.
        interactorPersonal.clearPin()
        if (_state.value.isPinSet) {
            navigate(Destinations.NextWithPinSet(_state.value.message))
        } else {
            navigate(Destinations.Next(_state.value.message))
        }
    }

    fun onDigitEntered(key: String) {
        // Digits beyond pinLength are dropped, but the fill check below still runs.
        if (_state.value.pin.length < _state.value.pinLength) {
            val newPin = _state.value.pin + key
            _state.update { it.copy(pin = newPin) }

            if (_state.value.isError) {
                _state.update { it.copy(isError = false) }
            }
        }

        if (pinFilled) return

        // With pinLength 4, the fourth digit of "1234" sets this to true and the PIN is compared
        // once.
        pinFilled = _state.value.pin.length == _state.value.pinLength
        if (pinFilled) {
            if (_state.value.pin != expectedPin) {
                _state.update { it.copy(isError = true) }
                attemptsLeft -= 1
                if (attemptsLeft == 0) { // no attempts left
                    viewModelScope.launch { _eventFlow.emit(UiEvent.PinCreated) }
                }
            } else {
                // The confirmed screen follows only once the server has stored the PIN.
                submitPin()
            }
        }
    }

    private fun submitPin() {
        // invokeOnCompletion below resets isLoading whether this succeeds, fails or is cancelled.
        safeScope.launch {
            _state.update { it.copy(isLoading = true) }
            // This same encoded value is sent to the server and saved locally.
            val pin = expectedPin.encodePin()
            try {
                interactorPersonal.setPin(pin, lang = localeConfiguration.currentLocale.language)
                // Catches its own errors, so a local save failure does not reach the catch below.
                savePinAndFingerprint(pin)

                if (_state.value.isPinSet) {
                    // With a PIN already set, the flow marks itself completed and finishes after
                    // going to the confirmed screen.
                    navigate(Destinations.ConfirmedWithPinSet(1))
                    _state.update { it.copy(isCompleted = true) }
                    navigate(NavigationCommand.Finish)
                } else {
                    navigate(Destinations.Confirmed(1))
                    _eventFlow.emit(UiEvent.PinConfirmed)
                }
            } catch (e: Exception) {
                // These error codes show their message on the screen instead of the common error handling
                if (e is ApiException && (e.error.code == -32010 || e.error.code == -32009)) {
                    val message = e.error.message
                    // onNextClicked passes this message to the next screen, and onScreenShown
                    // clears it.
                    _state.update { it.copy(message = message) }
                } else {
                    handleError(e)
                }
            }
        }.invokeOnCompletion {
            _state.update { it.copy(isLoading = false) }
        }
    }

    private suspend fun savePinAndFingerprint(pin: String) {
        try {
            interactorPersonal.savePin(pin = pin)
            // Fingerprint use is turned on only if the local save succeeds, and turned off if it
            // fails.
            settingsStorage.useFingerprint = true
        } catch (throwable: Exception) {
            settingsStorage.useFingerprint = false
            throwable.printStackTrace()
        }
    }


}
