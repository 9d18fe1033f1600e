/*
 * Drives the second PIN entry screen. Keypad digits build a PIN in uiState, and once it reaches
 * maxLength it is compared with the PIN carried in the navigation route. A match reports an
 * analytics event and submits an MD5 hash of the PIN to the server. A mismatch uses up one of
 * three attempts. One-time navigation outcomes go out through eventFlow, while uiState holds what
 * the screen draws.
 */
package uz.myid.android.sdk

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.screens.registration.pinconfirmation.PinConfirmationNavRoute
import uz.click.evo.data.local.pref.datastore.UserDetailDataStore
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy
import com.app.basemodule.extensions.md5

class PinConfirmationViewModel(
    private val interactorPersonal: PersonalInteractor,
    private val localeConfiguration: LocalizationManager,
    override val systemInteractor: SystemInteractor,
    private val settingsStorageLegacy: SettingsStorageLegacy,
    savedStateHandle: SavedStateHandle,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification,
    private val mindboxManager: SdkMessagingService,
    private val userDetailDataStore: UserDetailDataStore
) : BaseViewModel(heldRequestOtpVerification) {

    /**
     * Route arguments restored from saved state supply the first PIN, the reset flag and the
     * auth-flow flag.
     */
    private val navRoute: PinConfirmationNavRoute = savedStateHandle.toRoute()

    val uiState = MutableStateFlow(PinConfirmationState())


    private val storedPin: String = navRoute.pin

    /**
     * Counts down on each mismatched full entry. The return to PIN creation fires only at the step
     * that reaches zero, so later mismatches drop below zero without firing it again.
     */
    private var attemptsLeft = MAX_ATTEMPTS
    private val pinEvents = MutableSharedFlow<PinConfirmationEffect>()
    val eventFlow = pinEvents.asSharedFlow()
    /**
     * Latch that makes each full PIN be checked once. Only onBackspace clears it, so the user must
     * delete a digit before a new full entry is compared.
     */
    private var isPinComplete = false

    init {
        // Mirrors the interactor's loading flag into uiState for the lifetime of the view model.
        interactorPersonal.observeLoading().onEach { loading ->
            uiState.update { it.copy(isLoading = loading) }
        }.launchIn(viewModelScope)
        uiState.update { it.copy(isReset = navRoute.isReset) }
    }

    private fun handleError(cause: Throwable?) {
        // Runs on every end of the submit job, whether it succeeds or fails, so the submitting
        // flag is always cleared; the cause is not used.
        uiState.update { it.copy(isSubmitting = false) }
    }

    fun requestPinHelp() {
        uiState.update { it.copy(errorMessage = null) }
        scope.launch {
            pinEvents.emit(PinConfirmationEffect.BackToPhoneInput)
        }
    }

    fun onBackspace() {
        // dropLast on an empty PIN yields an empty PIN, so extra deletes change nothing.
        val updatedPin = uiState.value.pin.dropLast(1)
        uiState.update { it.copy(pin = updatedPin) }
        if (uiState.value.isMismatch) {
            uiState.update { it.copy(isMismatch = false) }
        }
        // Reopens the completion check so the next full PIN is compared again.
        isPinComplete = false
    }

    fun onContinue() {
        // Cancels pending interactor work before reporting the eye state. The event type depends
        // on whether the screen is resetting a PIN or creating a new one.
        interactorPersonal.cancelPending()
        if (uiState.value.isReset) {
            sendEvent(
                SdkEvent.ResetPinConfirmEyeClick(
                    uiState.value.isPinVisible
                )
            )
        } else sendEvent(SdkEvent.CreatePinConfirmEyeClick(uiState.value.isPinVisible))
    }

    fun onDigitEntered(key: String) {
        val currentState = uiState.value
        // Digits past maxLength are dropped, but the completion check below still runs on every
        // key.
        if (currentState.pin.length < currentState.maxLength) {
            uiState.update { it.copy(pin = currentState.pin + key) }
            if (uiState.value.isMismatch) {
                uiState.update { it.copy(isMismatch = false) }
            }

        }
        val isCompleted = uiState.value.pin.length == uiState.value.maxLength
        // Example with a maxLength of 4: the fourth digit sets the latch and runs the comparison.
        // A fifth key is then ignored, and because the latch is set, nothing is compared again.
        if (isPinComplete.not()) {
            isPinComplete = isCompleted
            if (isCompleted) {
                val enteredPin = uiState.value.pin
                if (enteredPin != storedPin) {
                    uiState.update { it.copy(isMismatch = true) }
                    // With three attempts, the third mismatch brings the count to zero and sends
                    // the user back to PIN creation.
                    attemptsLeft--
                    if (attemptsLeft == 0) {
                        viewModelScope.launch {
                            pinEvents.emit(PinConfirmationEffect.BackToPinCreation)
                        }
                    }
                } else {
                    if (uiState.value.isReset) {
                        sendEvent(
                            SdkEvent.ResetPinConfirmInput(
                                1
                            )
                        )
                    } else {
                        sendEvent(
                            SdkEvent.CreatePinConfirmInput(
                                1
                            )
                        )
                    }

                    submitPinToServer()
                }
            }
        }

    }


    private fun submitPinToServer() {
        scope.launch {
            uiState.update { it.copy(isSubmitting = true) }
            // storedPin equals the entered PIN here, since submission follows only a match, and
            // only its MD5 hash is sent.
            val pinHash = storedPin.md5()
            try {
                interactorPersonal.submitPin(
                    pinHash = pinHash,
                    key = localeConfiguration.getConfig().key
                )
                // A missing user id becomes -1. The check below turns that, or any id of zero or
                // less, into a null event id.
                val userId = userDetailDataStore.userId.first() ?: -1L
                // Runs after the PIN is saved. It only sets the fingerprint setting and catches
                // any Exception itself, so the analytics below still run.
                verifyPin(pinHash)
                val eventId: Long? = if (userId > 0) userId else null
                // The reset flow reports authorisation only inside the auth flow and stays on this
                // screen. Registration opens the main screen and notifies the messaging service.
                if (uiState.value.isReset) {
                    if (navRoute.isAuthFlow) {
                        sendEvent(
                            AnalyticsEvent5.UserAuthorized(eventId)
                        )
                    }
                    sendEvent(
                        AnalyticsEvent5.NewPinConfirmDialogShow
                    )

                } else {
                    sendEvent(
                        AnalyticsEvent5.UserRegistered(eventId)
                    )
                    pinEvents.emit(PinConfirmationEffect.OpenMainScreen)

                    // Only a newly registered user is reported to the messaging service
                    val localeTag = userDetailDataStore.language.first() ?: ""
                    mindboxManager.trackEvent(userId, localeTag)
                }

                // Reached only when every step above succeeded.
                uiState.update { it.copy(isDone = true) }
            } catch (e: Exception) {

                // These two server codes mean the new PIN repeats an earlier one. The server's
                // message is shown instead of reporting the error.
                if (e is ApiResponseException && (e.getError().code == RESPONSE_PASSWORD_USED_BEFORE || e.getError().code == RESPONSE_PASSWORD_SAME_WITH_OLD)) {
                    uiState.update {
                        it.copy(errorMessage = e.getError().message)
                    }
                } else {
                    systemInteractor.reportError(e)
                }
            }
        }.invokeOnCompletion { throwable ->
            handleError(throwable)
        }
    }

    private suspend fun verifyPin(pinHash: String) {
        try {
            interactorPersonal.checkPin(pinHash)
            // A successful check turns fingerprint use on, and any Exception from the check turns
            // it off.
            settingsStorageLegacy.useFingerprint = true

        } catch (e: Exception) {
            settingsStorageLegacy.useFingerprint = false

        }

    }

    fun onKeyClicked(key: String) = onDigitEntered(key)

    fun onDeleteKeyClicked() = onBackspace()

    /** The eye shows or hides the PIN; the switch is reported like a continue. */
    fun onEyeClicked() {
        uiState.update { it.copy(isPinVisible = !it.isPinVisible) }
        onContinue()
    }

    fun setKeypadVisible(isVisible: Boolean) {
        uiState.update { it.copy(isVisible = isVisible) }
        // Showing the keypad reports the repeat-PIN step; hiding it sends nothing.
        if (isVisible) {
            sendEvent(
                PinUiEvent.RepeatPin(
                    "repeat"
                )
            )
        }
    }

    companion object {
        private const val MAX_ATTEMPTS = 3
        private const val RESPONSE_PASSWORD_USED_BEFORE = -32010
        private const val RESPONSE_PASSWORD_SAME_WITH_OLD = -32009

    }


}
