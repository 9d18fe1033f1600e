/*
 * Runs the PIN creation or reset screen. A state flow holds the entered PIN, visibility, dialogs,
 * error and loading, and a shared flow carries the one-off submit result. The saved navigation
 * route sets reset mode, stored as isPinCreated, and the auth flow. Digits are appended until
 * pinLength, and a full PIN is then checked in a coroutine. An easy PIN sets the error and dialog
 * flags; any other is reported to analytics, emitted with its visibility and cleared. The eye
 * toggles visibility and reports it through onSubmit.
 */
package uz.myid.android.sdk

import androidx.navigation.toRoute

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.screens.registration.pincreation.PinCreationNavRoute

public class PinCreationViewModel(
    private val personalInteractor: PersonalInteractor,
    systemInteractor: SystemInteractor,
    analyticsManager: AnalyticsTracker,
    savedStateHandle: SavedStateHandle,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {

    override val systemInteractor: SystemInteractor = systemInteractor
    override val analyticsManager: AnalyticsTracker = analyticsManager
    private val navRoute: PinCreationNavRoute =
        savedStateHandle.toRoute(PinCreationNavRoute::class, emptyMap())
    private val _state = MutableStateFlow(PinCreationState())
    /**
     * Exposes the backing MutableStateFlow itself, so anyone holding state can also write to it.
     */
    public val state: MutableStateFlow<PinCreationState>
        get() = _state
    /**
     * Has no replay or buffer: emit suspends until current collectors take the effect, and an
     * effect sent with no collector is lost.
     */
    private val _effects = MutableSharedFlow<PinCreationUiEffect>()

    init {
        // Loading mirrors the interactor for as long as viewModelScope lives.
        personalInteractor.observeLoading().onEach { loading ->
            _state.update { it.copy(isLoading = loading) }
        }.launchIn(viewModelScope)

        _state.update {
            it.copy(
                isPinCreated = navRoute.isReset
            )
        }
    }

    internal fun clearState() {
        _state.update {
            it.copy(
                isError = false
            )
        }
    }

    public fun isAuthFlow(): Boolean = navRoute.isAuthFlow

    public fun onDeleteKeyClicked() = deleteLastDigit()

    public fun onKeyClicked(key: String) = onDigitEntered(key)

    /** The eye shows or hides the PIN; the switch is reported like a submit. */
    public fun onEyeClicked() {
        // Toggled first so that onSubmit reports the new visibility.
        _state.update { it.copy(isPinVisible = !it.isPinVisible) }
        onSubmit()
    }

    /** Screen analytics the route sends (views, info dialog actions). */
    public fun sendEffect(event: AnalyticsEvent) = sendEvent(event)

    public fun hideEasyPinDialog() {
        _state.update { it.copy(isEasyPinDialogVisible = false) }
        clearState()
    }

    public fun deleteLastDigit() {
        var currentPin = _state.value.pin
        // coerceAtLeast keeps an empty PIN empty instead of calling substring with -1.
        currentPin = currentPin.substring(0, (currentPin.length - 1).coerceAtLeast(0))
        _state.update {
            it.copy(
                pin = currentPin
            )
        }
    }

    public fun onSubmit() {
        personalInteractor.cancelPending()
        if (_state.value.isPinCreated) {
            sendEvent(SdkEvent.ResetPinEyeClick(_state.value.isPinVisible))
        } else {
            sendEvent(SdkEvent.CreatePinEyeClick(_state.value.isPinVisible))
        }
    }

    public fun onDigitEntered(key: String) {
        var currentPin = _state.value.pin
        // Keys that arrive once the PIN has reached pinLength are ignored.
        if (currentPin.length < _state.value.pinLength) {
            currentPin = "$currentPin$key"
            _state.update {
                it.copy(
                    pin = currentPin
                )
            }
        }

        if (_state.value.pin.length == _state.value.pinLength) {
            scope.launch {
                // Example: 11111 or 54321 sets the error and shows the easy-PIN dialog without
                // submitting; 13579 passes.
                if (!isNotSequentialDigits(_state.value.pin)) {
                    _state.update { it.copy(isError = true, isEasyPinDialogVisible = true) }
                    return@launch
                }

                if (_state.value.isPinCreated) {
                    sendEvent(SdkEvent.ResetPinInput(1))
                } else {
                    sendEvent(SdkEvent.CreatePinInput(1))
                }
                _effects.emit(
                    PinCreationUiEffect.PinSubmitted(
                        _state.value.pin, _state.value.isPinVisible
                    )
                )
                // Cleared only after emit returns, so the effect carries the full PIN.
                _state.update { it.copy(pin = "") }
            }
        }
    }

    public fun onVisibilityChanged(isVisible: Boolean) {
        _state.update {
            it.copy(
                isInfoDialogVisible = isVisible
            )
        }
        if (isVisible) {
            sendEvent(PinUiEvent.RepeatPin("create"))
        }
    }

    public val effectsFlow: SharedFlow<PinCreationUiEffect> = _effects.asSharedFlow()

    /**
     * Returns the same flow as effectsFlow.
     */
    public val effects: SharedFlow<PinCreationUiEffect> get() = effectsFlow

}

/** An easy PIN (one digit repeated, or a run up or down such as 12345) is refused. */
internal fun isNotSequentialDigits(pin: String): Boolean {
    // Empty and one-character PINs always pass.
    if (pin.length < 2) return true
    // Steps are differences of neighbouring character codes. 12345 gives {1} and 1111 gives {0},
    // so both are refused. 1357 gives {2} and 1232 gives {1, -1}, so both are allowed.
    val steps = pin.zipWithNext { a, b -> b - a }.toSet()
    return steps.size != 1 || steps.single() !in -1..1
}
