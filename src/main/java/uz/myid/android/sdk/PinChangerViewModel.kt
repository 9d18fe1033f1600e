/*
 * Runs a three-step PIN change flow in which digits are typed one at a time and a full-length
 * entry is dispatched by the current step. In the verify step the entry is checked with the
 * interactor and its md5 hash is kept. In the create step an entry rejected by
 * isNotSequentialDigits opens the easy-PIN dialog instead of moving on. In the confirm step a
 * matching repeat sends the old and new hashes to changePin. Screen state lives in uiState, while
 * one-off navigation goes out through eventFlow. confirmPin relies on pinHash and newPin, which
 * the earlier steps set.
 */
package uz.myid.android.sdk

import uz.click.evo.ui.pinchanger.PinChangerInteractor

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import com.app.basemodule.extensions.md5

internal class PinChangerViewModel(
    private val pinChangerInteractor: PinChangerInteractor,
    private val settingsRepository: ProfileService,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {

    val uiState = MutableStateFlow(PinChangerUiState())

    /**
     * With no replay, an event emitted while nothing collects eventFlow is dropped.
     */
    private val _eventChannel = MutableSharedFlow<PinChangerEvent>()
    val eventFlow = _eventChannel.asSharedFlow()

    // Hash of the current PIN, kept after it has been verified
    private var pinHash = ""
    /**
     * Holds the entry from the create step until confirmPin compares the repeat against it.
     */
    private var newPin = ""

    fun deleteLastDigit() {
        val currentPin = uiState.value.pin
        if (currentPin.isEmpty()) return
        uiState.update { it.copy(pin = currentPin.dropLast(1), error = null) }
    }

    fun addDigit(key: String) {
        val currentPin = uiState.value.pin
        // Taps past the limit are ignored, so with pinLength 4 a fifth digit does nothing.
        if (currentPin.length >= uiState.value.pinLength) return

        val newPinValue = currentPin + key
        uiState.update { it.copy(pin = newPinValue, error = null) }

        // Only a complete entry reaches a step handler: with pinLength 4, "123" waits and the next
        // digit dispatches.
        if (newPinValue.length != uiState.value.pinLength) return

        when (uiState.value.step) {
            PinStep.VERIFY_PIN -> verifyPin(newPinValue)
            PinStep.CREATE_PIN -> handleCreatePin(newPinValue)
            PinStep.CONFIRM_PIN -> confirmPin(newPinValue)
        }
    }

    /**
     * From the verify step this leaves the screen; from later steps it moves back one step and
     * clears the typed digits.
     */
    fun goBack() {
        scope.launch {
            when (uiState.value.step) {
                PinStep.VERIFY_PIN -> _eventChannel.emit(PinChangerEvent.GoBack)
                PinStep.CREATE_PIN -> uiState.update {
                    it.copy(
                        step = PinStep.VERIFY_PIN,
                        pin = "",
                        error = null,
                    )
                }

                PinStep.CONFIRM_PIN -> uiState.update {
                    it.copy(
                        step = PinStep.CREATE_PIN,
                        pin = "",
                        error = null,
                    )
                }
            }
        }
    }

    fun clearPin() {
        uiState.update { it.copy(pin = "", isEasyPinDialogVisible = false) }
    }

    fun toggleVisibility() {
        uiState.update { it.copy(isPinVisible = !it.isPinVisible) }
    }

    private fun handleCreatePin(newPinValue: String) {
        if (!isNotSequentialDigits(newPinValue)) {
            uiState.update {
                it.copy(isEasyPinDialogVisible = true)
            }
            return
        }
        newPin = newPinValue
        uiState.update {
            it.copy(
                step = PinStep.CONFIRM_PIN,
                pin = "",
                error = null,
            )
        }
    }

    private fun verifyPin(pin: String) {
        // Loading is set before the coroutine starts so the screen reacts at once.
        uiState.update { it.copy(isLoading = true) }
        scope.launch {
            try {
                pinChangerInteractor.auth(pin).await()
                // The hash is stored only after auth succeeds, because changePin later sends it as
                // the current PIN.
                pinHash = pin.md5()
                uiState.update {
                    it.copy(
                        step = PinStep.CREATE_PIN,
                        pin = "",
                        isLoading = false,
                        error = null,
                    )
                }
            } catch (e: Exception) {
                uiState.update { it.copy(isLoading = false) }
                // Validation and API failures show their message inline and clear the entry; other
                // failures go to handleError.
                when (e) {
                    is ValidationException -> uiState.update {
                        it.copy(pin = "", error = PinError.Local(e.errorMessage.orEmpty()))
                    }

                    is ApiResponseException -> uiState.update {
                        it.copy(pin = "", error = PinError.Server(e.error.message))
                    }

                    else -> handleError(e)
                }
            }
        }
    }

    private fun confirmPin(pin: String) {
        // On a mismatch the step stays at confirm and newPin is kept, so the user can retry
        // against the same PIN.
        if (pin != newPin) {
            uiState.update { it.copy(pin = "", error = PinError.Mismatch) }
            return
        }

        uiState.update { it.copy(isLoading = true) }

        scope.launch {
            try {
                val newPinHash = newPin.md5()
                pinChangerInteractor.changePin(pinHash, newPinHash).await()
                // Both values are cleared only after changePin succeeds.
                newPin = ""
                pinHash = ""
                _eventChannel.emit(PinChangerEvent.NavigationToSuccess(newPinHash))
                uiState.update { it.copy(isLoading = false, isSuccessDialogVisible = true) }
            } catch (e: Exception) {
                // On failure newPin and pinHash are kept, so typing the confirmation again retries
                // the same change.
                uiState.update { it.copy(pin = "", isLoading = false) }
                when (e) {
                    is ApiResponseException -> uiState.update {
                        it.copy(error = PinError.Server(e.error.message))
                    }

                    else -> handleError(e)
                }
            }
        }
    }

    fun onForgotPin() {
        uiState.update { it.copy(isSuccessDialogVisible = false) }
        scope.launch { _eventChannel.emit(PinChangerEvent.GoBack) }
    }

    fun setPinVisible(visible: Boolean) {
        // This drives the intro bottom sheet, not the digit masking that toggleVisibility
        // switches.
        uiState.update { it.copy(isPinIntroBottomSheetVisible = visible) }
    }
}
