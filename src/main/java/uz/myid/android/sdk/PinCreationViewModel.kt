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
    /**
     * Decoded from the saved-state arguments; isReset and isAuthFlow come from here.
     */
    private val navRoute: PinCreationNavRoute =
        savedStateHandle.toRoute(PinCreationNavRoute::class, emptyMap())
    private val _state = MutableStateFlow(PinCreationUiState())
    public val state: MutableStateFlow<PinCreationUiState>
        get() = _state
    private val _effects = MutableSharedFlow<PinCreationUiEffect>()

    /**
     * Mirrors the interactor's loading flag into state for as long as viewModelScope is active.
     */
    init {
        personalInteractor.observeLoading().onEach { loading ->
            _state.update { it.copy(isLoading = loading) }
        }.launchIn(viewModelScope)

        _state.update {
            it.copy(
                isReset = navRoute.isReset
            )
        }
    }

    /**
     * Clears only the error flag; the entered digits are kept.
     */
    internal fun clearState() {
        _state.update {
            it.copy(
                isError = false
            )
        }
    }

    public fun isAuthFlow(): Boolean = navRoute.isAuthFlow

    public fun deleteLastDigit() {
        var currentPin = _state.value.pin
        // coerceAtLeast(0) keeps substring valid on an empty PIN, which stays empty.
        currentPin = currentPin.substring(0, (currentPin.length - 1).coerceAtLeast(0))
        _state.update {
            it.copy(
                pin = currentPin
            )
        }
    }

    public fun onSubmit() {
        personalInteractor.onPinSubmitted()
        if (_state.value.isReset) {
            sendEvent(AnalyticsEvent.ResetPinEyeClick(_state.value.isVisible))
        } else {
            sendEvent(AnalyticsEvent.CreatePinEyeClick(_state.value.isVisible))
        }
    }

    public fun onDigitEntered(key: String) {
        var currentPin = _state.value.pin
        // Digits beyond maxLength are dropped.
        if (currentPin.length < _state.value.maxLength) {
            currentPin = "$currentPin$key"
            _state.update {
                it.copy(
                    pin = currentPin
                )
            }
        }

        // Checked after the append, so the key that completes the PIN starts validation. A
        // rejected PIN is not cleared, so each further key reruns this check.
        if (_state.value.pin.length == _state.value.maxLength) {
            scope.launch {
                // A PIN that isNotSequentialDigits rejects only sets isError; nothing is reported
                // or emitted.
                if (!isNotSequentialDigits(_state.value.pin)) {
                    _state.update { it.copy(isError = true) }
                    return@launch
                }

                if (_state.value.isReset) {
                    sendEvent(AnalyticsEvent.ResetPinInput(1))
                } else {
                    sendEvent(AnalyticsEvent.CreatePinInput(1))
                }
                // emit suspends until current collectors receive the effect, and pin is reset only
                // afterwards.
                _effects.emit(
                    PinCreationUiEffect.PinSubmitted(
                        _state.value.pin, _state.value.isVisible
                    )
                )
                _state.update { it.copy(pin = "") }
            }
        }
    }

    public fun onVisibilityChanged(isVisible: Boolean) {
        _state.update {
            it.copy(
                isVisible = isVisible
            )
        }
        // Only switching visibility on is reported.
        if (isVisible) {
            sendEvent(PinEvent.RepeatPin("create"))
        }
    }

    public val effectsFlow: SharedFlow<PinCreationUiEffect> = _effects.asSharedFlow()

}
