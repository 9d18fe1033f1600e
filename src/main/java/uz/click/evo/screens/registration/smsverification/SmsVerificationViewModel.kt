/*
 * Drives the confirmation-code screen: on creation it starts a 60-second resend countdown and
 * copies the phone and isSuccess flag from the navigation arguments into a single state flow that
 * every method updates. Requests for a call or an SMS restart the countdown, clear the entered
 * code and call the auth interactor, while completion handlers send a command and clear the
 * loading flag. Code input, whether typed or delivered as a one-time code, goes through
 * onCodeChanged, which can start verifyCode on its own. verifyCode branches on isSuccess: when
 * true it fetches a registration token and falls back to a PIN reset; otherwise it verifies the
 * SMS and turns the returned auth step into a one-shot navigation event.
 */
package uz.click.evo.screens.registration.smsverification

import uz.myid.android.sdk.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import uz.click.evo.core.base.BaseViewModel
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import command.UiCommand
import enums.PhoneCallErrorType
import enums.RegistrationRouteType
import exception.ApiException
import featureflags.FeatureFlagsChecker
import uz.click.evo.ui.auth.AuthInteractor
import uz.click.evo.ui.resetpin.ResetPinInteractor
import uz.myid.android.sdk.SystemInteractor
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.SmsVerificationNavArgs
import uz.myid.android.sdk.SmsVerificationState
import uz.click.evo.data.local.pref.store.SettingsStorage
import uz.click.evo.data.repository.ResetPinRepository

class SmsVerificationViewModel(
    private val authInteractor: AuthInteractor,
    private val defaultScope: CoroutineScope,
    override val systemInteractor: SystemInteractor,
    savedStateHandle: SavedStateHandle,
    override val analyticsManager: AnalyticsTracker,
    private val settingsStorage: SettingsStorage,
    private val resetPinRepository: ResetPinRepository,
    private val resetPinInteractor: ResetPinInteractor,
    featureFlagsChecker: FeatureFlagsChecker
) : BaseViewModel() {

    /**
     * Decoded from the saved state handle as a type-safe navigation route; supplies the phone, the
     * password sent with SMS requests and the isSuccess flag.
     */
    private val navArgs: SmsVerificationNavArgs = savedStateHandle.toRoute()

    /**
     * Created with no replay and no extra buffer, so emit suspends until current collectors take
     * the event, and an event emitted while nobody collects is lost.
     */
    private val _events = MutableSharedFlow<SmsVerificationEvent>()
    val events = _events.asSharedFlow()

    val state = MutableStateFlow(SmsVerificationState())

    /**
     * Read once at construction, so a flag change later in the screen's life does not alter the
     * navigation targets chosen below.
     */
    private val isFeatureFlagEnabled = featureFlagsChecker.isEnabled()

    /**
     * Holds the running countdown so that a second one is not started beside it, and so that
     * onCleared can cancel it.
     */
    private var countdownJob: Job? = null

    init {
        startCountdown()
        state.update { it.copy(phone = navArgs.phone) }
        state.update { it.copy(isSuccess = navArgs.isSuccess) }
    }

    /** Request a call with the confirmation code. */
    fun requestPhoneCall() {
        // invokeOnCompletion runs whether the block finishes, throws or is cancelled, so the
        // finish command is sent and loading is cleared in every case.
        launchScope().launch {
            setLoading(true)
            restartResendTimer(false)
            authInteractor.requestCall()
        }.invokeOnCompletion {
            onPhoneCallCompleted()
        }
    }

    /** Request the confirmation code by SMS. */
    fun requestCode(phoneNumber: String) {
        launchScope().launch {
            setLoading(true)
            restartResendTimer(true)
            authInteractor.requestSms(phone = phoneNumber, password = navArgs.password)
        }.invokeOnCompletion {
            onSmsCompleted()
        }
    }

    fun resendCode() {
        // The resend command is sent only in the flow where isSuccess is false, but the resend
        // options are shown in both flows.
        if (state.value.isSuccess.not()) sendCommand(UiCommand.ResendRequested)

        viewModelScope.launch {
            state.update { it.copy(showResendOptions = true) }
        }
    }

    /**
     * Input longer than six characters is ignored and the previous code stays in state; for
     * example "12345" stores the code with isComplete false, while "123456" sets isComplete true.
     */
    fun onCodeChanged(newSmsCode: String) {
        // Confirmation codes are six digits long
        if (newSmsCode.length <= 6) {
            state.update { old -> old.copy(error = null) }
            state.update { old -> old.copy(code = newSmsCode) }
            state.update { old -> old.copy(isComplete = newSmsCode.length == 6) }
            // Verification can start here without a button press, as soon as the state reports
            // verification as enabled.
            if (state.value.isVerifyEnabled) verifyCode()
        }
    }

    /** Attempt to confirm entered verification code. */
    fun verifyCode() {
        launchScope().launch {
            if (state.value.isSuccess.not()) {
                sendCommand(UiCommand.CodeSubmitted)
                sendCommand(UiCommand.Step(1))
            }
            setLoading(true)
            try {
                if (state.value.isSuccess) {
                    fetchRegistrationToken(state.value.code)
                } else {
                    routeAuthStep(state.value.code)
                }
            } catch (exception: ApiException) {
                // A code in the retry list, for example -32007, shows its message in the state's
                // error field; any other ApiException goes to showError, plus an ErrorMessage
                // command outside the isSuccess flow. Exceptions of other types are not caught in
                // this block.
                if (retryErrorCode.contains(exception.error.code)) {
                    val message = exception.error.message
                    state.update { customState -> customState.copy(error = message) }
                } else {
                    showError(exception)
                    if (state.value.isSuccess.not()) {
                        sendCommand(UiCommand.ErrorMessage(exception.error.message))
                    }
                }
            }
        }.invokeOnCompletion {
            onVerifyCompleted()
        }
    }

    private fun setLoading(isLoading: Boolean) {
        state.update { old -> old.copy(isLoading = isLoading) }
    }

    private fun restartResendTimer(withSmsCode: Boolean) {
        startCountdown()
        state.update { old -> old.copy(isSmsRequested = withSmsCode) }
        state.update { customState -> customState.copy(code = "") }
    }

    private fun startCountdown() {
        // Because of this early return, a request made while the countdown is running keeps the
        // remaining seconds instead of going back to 60.
        if (countdownJob?.isActive == true) {
            return
        }
        state.update { customState -> customState.copy(seconds = 60) }
        // Starting from 60, the loop makes 60 one-second steps down to 0 and then ends. It runs in
        // defaultScope rather than viewModelScope, which is why onCleared cancels it itself.
        countdownJob = defaultScope.launch {
            while (state.value.seconds > 0) {
                delay(1000)
                val seconds = state.value.seconds - 1
                state.update { customState -> customState.copy(seconds = seconds) }
            }
        }
    }

    override fun onCleared() {
        countdownJob?.cancel()
        super.onCleared()
    }

    private fun onVerifyCompleted() {
        setLoading(false)
    }

    private fun onSmsCompleted() {
        sendCommand(UiCommand.CodeRequestFinished(PhoneCallErrorType.SMS.type))
        setLoading(false)
    }

    private fun onPhoneCallCompleted() {
        sendCommand(UiCommand.CodeRequestFinished(PhoneCallErrorType.PHONE_CALL.type))
        setLoading(false)
    }

    fun onOneTimeCodeReceived(oneTimeCode: String) {
        // onCodeChanged applies the same six-character limit and writes the code again, so it also
        // handles the auto-verify check.
        if (oneTimeCode.length <= 6) state.update { customState -> customState.copy(code = oneTimeCode) }
        onCodeChanged(oneTimeCode)
    }

    /** Confirms the code and routes the view to the next page by the returned auth step. */
    private suspend fun routeAuthStep(code: String) {
        val authStep = authInteractor.verifySms(code, true)
        // An auth step that matches none of the three route types emits no event, so verification
        // ends with loading cleared and the screen stays where it is.
        when (authStep) {
            RegistrationRouteType.REGISTER.type -> {
                _events.emit(SmsVerificationEvent.NavigateRegister)
            }
            RegistrationRouteType.LOGIN.type -> {
                // On the login route the fingerprint and registration flags are written before the
                // navigation event is emitted.
                settingsStorage.useFingerprint = false
                settingsStorage.shouldTurnOnFingerPrint = true
                settingsStorage.isUserRegistered = true
                if (isFeatureFlagEnabled) {
                    _events.emit(SmsVerificationEvent.NavigateLoginWithFlag)
                } else {
                    _events.emit(SmsVerificationEvent.NavigateLogin)
                }
            }
            RegistrationRouteType.PIN.type -> {
                if (isFeatureFlagEnabled) {
                    _events.emit(SmsVerificationEvent.NavigatePinFlag)
                } else {
                    _events.emit(SmsVerificationEvent.NavigatePin)
                }
            }
        }
    }

    private suspend fun fetchRegistrationToken(code: String) {
        val result = resetPinRepository.getToken(code)
        // A null token from the repository leads to a PIN reset instead of navigation.
        result?.let { token ->
            settingsStorage.registrationToken = token
            if (isFeatureFlagEnabled) {
                _events.emit(SmsVerificationEvent.NavigatePinFlag)
            } else {
                _events.emit(SmsVerificationEvent.NavigatePin)
            }
        } ?: resetPin()
    }

    private suspend fun resetPin() {
        try {
            // If the reset throws, the error goes to handleError, PinReset is not emitted and the
            // token is kept.
            resetPinInteractor.resetPin()
            _events.emit(SmsVerificationEvent.PinReset)
        } catch (e: Exception) {
            handleError(e)
            return
        }

        // Drop the Firebase installation and the messaging token of this device
        try {
            FirebaseInstallations.getInstance().delete()
            FirebaseMessaging.getInstance().deleteToken()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Despite its name, this only hides the resend options and leaves the state's error field
     * unchanged.
     */
    fun clearError() {
        state.update { customState -> customState.copy(showResendOptions = false) }
    }


    companion object {
        // Error codes shown in the state's error field instead of the general error handling
        private val retryErrorCode = listOf(-32007, -32006, -32020)
    }
}
