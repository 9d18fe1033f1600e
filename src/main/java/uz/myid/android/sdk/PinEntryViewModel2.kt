package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.model.NetworkException

import uz.click.evo.data.repository.ResetPinRepository

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.screens.pinentry.clickpasshumo.ClickPassHumoPinEntryNavRoute
import uz.click.evo.screens.pinentry.clickpasshumo.ClickPassHumoType

internal class PinEntryViewModel2(
    private val interactor: PinInteractor,
    private val cryptUtils: CipherHelper,
    private val loggingManager: ExceptionHandler,
    private val resetPinRepository: ResetPinRepository,
    private val settingsStorage: UserPreferences,
    private val featureFlagsChecker: FeatureFlagsChecker,
    private val vibratorManager: VibratorManager,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    savedStateHandle: SavedStateHandle,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {
    companion object

    private val navRoute = savedStateHandle.toRoute<ClickPassHumoPinEntryNavRoute>()

    private val state = MutableStateFlow(PinEntryState())
    private val pinInputController = PinEntryState2(state)
    private val events = MutableSharedFlow<NavigationEvent3>()
    private val eventsFlow = events.asSharedFlow()
    private var onlyOffline = navRoute.isOnlyOffline
    private var verifyJob: Job? = null
    private var delayJob: Job? = null

    init {
        if (!navRoute.isOnlyOffline) {
            observeOfflineMode()
        }

        if (hasStoredPin()) {
            state.update { it.copy(isLocked = true) }
        }
    }

    fun getEvents(): SharedFlow<NavigationEvent3> = eventsFlow

    fun getPaymentType(): ClickPassHumoType = navRoute.paymentType

    fun MutableStateFlow(): MutableStateFlow<PinEntryState> = state

    fun handleException(ex: Exception, pinEncoded: String) {
        when (ex) {
            is ValidationException -> {
                state.update {
                    it.copy(
                        pinError = PinEntryError.Validation(ex.errorMessage()),
                        needMapPinError = ex.errorCode() == 2
                    )
                }
                vibratorManager.vibrate()
            }

            is ApiResponseException -> when (ex.error.code) {
                -32004 -> refreshPinStatus()
                else -> {
                    state.update {
                        it.copy(
                            pinError = PinEntryError.Message(
                                ex.error.message
                            )
                        )
                    }
                    vibratorManager.vibrate()
                }
            }

            is NetworkException -> handleError(ex)

            else -> {
                when (ex) {
                    is IOException -> verifyPinHash(pinEncoded)
                    else -> {
                        val message = ex.message ?: ""
                        state.update { it.copy(pinError = PinEntryError.Message(message)) }
                        vibratorManager.vibrate()
                    }
                }
            }
        }
    }

    fun isFeatureEnabled(): Boolean = featureFlagsChecker.isEnabled()

    fun shouldReopenPinEntry(): Boolean = navRoute.reopenPinEntry

    fun resetInput() = pinInputController.reset()

    fun clearInput() = pinInputController.setLocked()

    fun deleteLastDigit() = pinInputController.clearPending()

    fun confirmInput() = pinInputController.deleteLastDigit()

    fun cancelInput() = pinInputController.toggleHidden()

    fun onScreenResumed() {
        state.update { it.copy(pendingResumeAction = false) }
        if (hasStoredPin() && !state.value.isLocked) {
            emitEvent(NavigationEvent3.ShowBiometricPrompt)
        } else state.update { it.copy(showBiometricFallback = false) }
    }

    fun onKeySubmitted(key: String) {
        pinInputController.appendDigit(key) { hashAndSubmit(it) }
    }

    fun onBiometricAvailability(canAuthenticate: Boolean) {
        sendEvent(AnalyticsEvent5.PinView.BiometricCheck)
        pinInputController.setInputEnabled(canAuthenticate, hasStoredPin())
    }

    fun checkRegistration() {
        scope.launch {
            try {
                val response = resetPinRepository.fetchStatus()
                if (!response.confirmNeeded && response.registerToken != null) {
                    settingsStorage.pinCode = response.registerToken
                    events.emit(NavigationEvent3.NavigateToAuth)
                } else {
                    val isVerificationSms = response.smsVerification
                    val region = settingsStorage.region
                    events.emit(NavigationEvent3.NavigateToResetPin(region, isVerificationSms))
                }
            } catch (e: Exception) {
                if (e is ApiResponseException && e.error.code == -32019) {
                    val region = settingsStorage.region
                    events.emit(NavigationEvent3.NavigateToResetPin(region, true))
                } else {
                    state.update { it.copy(needMapPinError = false) }
                    handleError(e)
                }
            }
        }
    }

    fun onKeyboardVisibilityChanged(isVisible: Boolean) {
        pinInputController.setFocusable(isVisible)
    }

    fun onPinVisibilityChanged(isVisible: Boolean) {
        pinInputController.setPinVisible(isVisible)
    }

    fun refreshPinStatus() {
        scope.launch {
            try {
                interactor.checkStatus()
                events.emit(NavigationEvent3.NavigateToMain)
            } catch (e: Exception) {
                // Failures are ignored here
            }
        }
    }

    private fun hashAndSubmit(pin: String) = submitPinHash(pin.utf8ToMd5())

    private fun getStoredPin(): String? = settingsStorage.refreshToken

    fun verifyStoredPin() {
        val mainCipher = cryptUtils.mainCipher ?: return
        val decoded = cryptUtils.cipherWith(getStoredPin() ?: return, mainCipher) ?: return
        state.update { it.copy(errorState = true) }
        submitPinHash(decoded)
    }

    fun submitPinHash(pinEncoded: String) {
        if (!onlyOffline) {
            verifyPinRemote(pinEncoded)
        } else {
            verifyPinHash(pinEncoded)
        }
    }

    private fun verifyPinRemote(pinEncoded: String) {
        state.update { it.copy(requireBiometrics = true) }
        delayJob?.cancel()
        delayJob = scope.launch {
            delay(4000)
            state.update { it.copy(requireBiometrics = false) }
            verifyJob?.cancel()
            verifyPinHash(pinEncoded)
        }
        verifyJob?.cancel()
        verifyJob = scope.launch {
            try {
                interactor.verifyPin(pinEncoded)
                delayJob?.cancel()
                state.update { it.copy(requireBiometrics = false) }
                emitEvent(NavigationEvent3.NavigateToOnline)
            } catch (e: Exception) {
                delayJob?.cancel()
                state.update { it.copy(requireBiometrics = false) }
                handleException(e, pinEncoded)
                loggingManager.handle(e)
            }
        }
    }

    private fun verifyPinHash(pinEncoded: String) {
        val mainCipher = cryptUtils.mainCipher ?: return
        val storedPinEncoded = cryptUtils.cipherWith(getStoredPin() ?: return, mainCipher)
        if (storedPinEncoded == pinEncoded) {
            emitEvent(NavigationEvent3.NavigateToOffline)
        } else {
            with(settingsStorage) {
                isSplashSeen = false
                hasToken = true
                refreshToken = ""
            }
            state.update { it.copy(pinError = PinEntryError.InvalidPin) }
            vibratorManager.vibrate()
            scope.launch {
                // Short pause before the screen is finished
                delay(300)
                events.emit(NavigationEvent3.FinishScreen)
            }
        }
    }

    private fun emitEvent(event: NavigationEvent3) {
        scope.launch { events.emit(event) }
    }

    private fun observeOfflineMode() {
        scope.launch {
            systemInteractor.offlineState().collect { isOffline ->
                onlyOffline = !isOffline
            }
        }
    }

    private fun hasStoredPin(): Boolean = settingsStorage.hasToken
}
