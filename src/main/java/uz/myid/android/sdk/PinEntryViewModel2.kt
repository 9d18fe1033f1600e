/*
 * Runs a PIN unlock screen that checks the PIN online or against a locally stored encrypted value.
 * Keys go through pinInputController, which calls hashAndSubmit with the PIN; the PIN is
 * MD5-hashed and submitPinHash picks the remote or local check from onlyOffline. The remote check
 * races interactor.auth against a 4-second timer, and whichever finishes first cancels the other.
 * When the timer wins, the local comparison runs instead. Results reach the UI as updates to the
 * shared state flow and as one-shot navigation events emitted on scope.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.model.NetworkException

import uz.click.evo.data.repository.ResetPinRepository
import uz.click.evo.ui.pinentry.PinEntryInteractor
import com.app.basemodule.extensions.md5

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import uz.click.evo.screens.pinentry.clickpasshumo.ClickPassHumoPinEntryNavRoute
import uz.click.evo.screens.pinentry.clickpasshumo.ClickPassHumoType

class PinEntryViewModel2(
    private val interactor: PinEntryInteractor,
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

    /**
     * The route decoded from saved state supplies the offline-only flag, the payment type and the
     * reopen flag.
     */
    private val navRoute = savedStateHandle.toRoute<ClickPassHumoPinEntryNavRoute>()

    /**
     * pinInputController wraps this same flow, so its updates and the ones made here land in one
     * state object.
     */
    private val state = MutableStateFlow(PinEntryState())
    private val pinInputController = PinEntryState2(state)
    /**
     * A MutableSharedFlow built with default arguments has no replay, so an event emitted while
     * nothing collects is lost.
     */
    private val events = MutableSharedFlow<NavigationEvent3>()
    private val eventsFlow = events.asSharedFlow()
    /**
     * Starts from the route flag; observeOfflineMode may overwrite it later, and submitPinHash
     * reads it when each PIN is submitted.
     */
    private var onlyOffline = navRoute.isOnlyOffline
    private var verifyJob: Job? = null
    private var delayJob: Job? = null

    init {
        // A screen opened as offline-only never subscribes, so it stays offline even if the
        // connection returns.
        if (!navRoute.isOnlyOffline) {
            observeOfflineMode()
        }

        // isLocked stops onScreenResumed from showing the biometric prompt.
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
                // The attempts warning is shown only when exactly 2 attempts remain; for example,
                // 3 or 1 remaining leaves it false.
                state.update {
                    it.copy(
                        error = PinEntryError.Validation(ex.errorMessage),
                        showAttemptsWarning = ex.attemptsRemaining == 2
                    )
                }
                vibratorManager.vibrate()
            }

            is ApiResponseException -> when (ex.error.code) {
                -32004 -> refreshPinStatus()
                else -> {
                    state.update {
                        it.copy(
                            error = PinEntryError.ApiMessage(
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
                        // A null message becomes an empty error text.
                        val message = ex.message ?: ""
                        state.update { it.copy(error = PinEntryError.ApiMessage(message)) }
                        vibratorManager.vibrate()
                    }
                }
            }
        }
    }

    fun isFeatureEnabled(): Boolean = featureFlagsChecker.isClickPassEnabled()

    fun shouldReopenPinEntry(): Boolean = navRoute.reopenPinEntry

    fun resetInput() = pinInputController.reset()

    fun clearInput() = pinInputController.setLocked()

    fun deleteLastDigit() = pinInputController.clearPending()

    fun confirmInput() = pinInputController.deleteLastDigit()

    fun cancelInput() = pinInputController.toggleHidden()

    fun onScreenResumed() {
        // The biometric prompt needs a stored PIN and an unlocked state; in every other case
        // fingerprint is switched off.
        state.update { it.copy(isPendingClear = false) }
        if (hasStoredPin() && !state.value.isLocked) {
            emitEvent(NavigationEvent3.ShowBiometricPrompt)
        } else state.update { it.copy(isFingerprintEnabled = false) }
    }

    fun onKeySubmitted(key: String) {
        // hashAndSubmit is handed over as a callback, so pinInputController decides when the PIN
        // is complete.
        pinInputController.appendDigit(key, ::hashAndSubmit)
    }

    fun onBiometricAvailability(canAuthenticate: Boolean) {
        sendEvent(AnalyticsEvent5.PinView.BiometricCheck)
        pinInputController.setInputEnabled(canAuthenticate, hasStoredPin())
    }

    fun checkRegistration() {
        scope.launch {
            try {
                val response = resetPinRepository.requestResetPinStatus()
                // A token with no confirmation step is saved as the PIN code and leads to auth;
                // any other response leads to reset-PIN with the response's SMS flag.
                if (!response.confirmNeeded && response.registerToken != null) {
                    settingsStorage.setPinCode(response.registerToken)
                    events.emit(NavigationEvent3.NavigateToAuth)
                } else {
                    val isVerificationSms = response.smsVerification
                    val region = settingsStorage.region
                    events.emit(NavigationEvent3.NavigateToResetPin(region, isVerificationSms))
                }
            } catch (e: Exception) {
                // Code -32019 also leads to reset-PIN, with SMS verification forced on.
                if (e is ApiResponseException && e.error.code == -32019) {
                    val region = settingsStorage.region
                    events.emit(NavigationEvent3.NavigateToResetPin(region, true))
                } else {
                    state.update { it.copy(showAttemptsWarning = false) }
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
                // Navigation waits until the Rx card update completes.
                interactor.updateCardsBeforeOpenMainScreen().await()
                events.emit(NavigationEvent3.NavigateToMain)
            } catch (e: Exception) {
                // Failures are reported to the user here
                handleError(e)
            }
        }
    }

    private fun hashAndSubmit(pin: String) = submitPinHash(pin.md5())

    private fun getStoredPin(): String? = settingsStorage.refreshToken

    fun verifyStoredPin() {
        // Each missing piece returns silently: no cipher, no stored value, or a failed decryption.
        val mainCipher = cryptUtils.cipher ?: return
        val decoded = cryptUtils.cipherWith(getStoredPin() ?: return, mainCipher) ?: return
        state.update { it.copy(isBiometricAuthAutoSubmit = true) }
        // The decrypted value is submitted as an already-hashed PIN, so it is not hashed again.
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
        state.update { it.copy(isLoading = true) }
        // The previous timer is cancelled first so an earlier submission cannot fire a local check
        // for this one.
        delayJob?.cancel()
        delayJob = scope.launch {
            // If auth has not answered within 4000 ms, auth is cancelled and the local check
            // decides; a reply arriving at 5 s is then ignored.
            delay(4000)
            state.update { it.copy(isLoading = false) }
            verifyJob?.cancel()
            verifyPinHash(pinEncoded)
        }
        verifyJob?.cancel()
        verifyJob = scope.launch {
            try {
                interactor.auth(pinEncoded).await()
                // Cancelling the timer on success keeps the local check from also running and
                // emitting a second navigation.
                delayJob?.cancel()
                state.update { it.copy(isLoading = false) }
                emitEvent(NavigationEvent3.NavigateToOnline)
            } catch (e: Exception) {
                // Cancellation from the timer or from a newer submission is rethrown so it is not
                // reported as a PIN failure.
                if (e is CancellationException) throw e
                delayJob?.cancel()
                state.update { it.copy(isLoading = false) }
                handleException(e, pinEncoded)
                loggingManager.handle(e)
            }
        }
    }

    private fun verifyPinHash(pinEncoded: String) {
        val mainCipher = cryptUtils.cipher ?: return
        // A null decryption result never equals pinEncoded, so it takes the wrong-PIN branch.
        val storedPinEncoded = cryptUtils.cipherWith(getStoredPin() ?: return, mainCipher)
        if (storedPinEncoded == pinEncoded) {
            emitEvent(NavigationEvent3.NavigateToOffline)
        } else {
            // On a mismatch the stored value is cleared and isSplashSeen is reset, so hasStoredPin
            // returns false from then on.
            with(settingsStorage) {
                isSplashSeen = false
                setAutoLogin(true)
                refreshToken = ""
            }
            state.update { it.copy(error = PinEntryError.WrongPin) }
            vibratorManager.vibrate()
            scope.launch {
                // Short pause before the screen is finished
                delay(300)
                events.emit(NavigationEvent3.FinishScreen)
            }
        }
    }

    private fun emitEvent(event: NavigationEvent3) {
        // Launching lets callers that do not suspend emit events.
        scope.launch { events.emit(event) }
    }

    private fun observeOfflineMode() {
        scope.launch {
            // The collector runs for the life of scope, and each value replaces onlyOffline for
            // later submissions.
            systemInteractor.offlineState().collect { isOffline ->
                onlyOffline = isOffline
            }
        }
    }

    /**
     * Whether a PIN is stored is read from isSplashSeen, which verifyPinHash clears on a mismatch.
     */
    private fun hasStoredPin(): Boolean = settingsStorage.isSplashSeen
}
