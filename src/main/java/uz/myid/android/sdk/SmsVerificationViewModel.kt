/*
 * Drives the one-time-code screen. It keeps all screen data in stateFlow, counts down a 60-second
 * resend timer, and checks the typed code once it reaches six characters. Navigation outcomes go
 * out as ResendEvent values on a shared flow. Two flows take different paths through verification
 * and resend: when isResetPin is set, the code goes to resetPinRepository and a resend triggers an
 * IVR call; otherwise the code goes through authInteractor and a resend registers the device
 * again. Loading and verifying flags are cleared in invokeOnCompletion, so they are reset whether
 * a launched job succeeds or fails.
 */
package uz.myid.android.sdk

import uz.click.evo.data.repository.ResetPinRepository
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy
import uz.click.evo.ui.auth.AuthInteractor
import com.google.firebase.installations.FirebaseInstallations
import kotlinx.coroutines.rx2.await
import uz.myid.android.sdk.AnalyticsEvent5.OtpContinueClick
import uz.myid.android.sdk.AnalyticsEvent5.OtpErrorDialogShow
import uz.myid.android.sdk.AnalyticsEvent5.OtpInput
import uz.myid.android.sdk.AnalyticsEvent5.OtpResendActionClick
import uz.myid.android.sdk.AnalyticsEvent5.OtpResendClick
import uz.myid.android.sdk.AnalyticsEvent5.OtpSupportClick

import androidx.lifecycle.viewModelScope

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import com.google.firebase.messaging.FirebaseMessaging
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.screens.registration.smsverification.SmsVerificationNavRoute

class SmsVerificationViewModel(
    private val authInteractor: AuthInteractor,
    private val defaultScope: CoroutineScope,
    override val systemInteractor: SystemInteractor,
    savedStateHandle: SavedStateHandle,
    override val analyticsManager: AnalyticsTracker,
    private val settingsStorageLegacy: SettingsStorageLegacy,
    private val resetPinRepository: ResetPinRepository,
    private val resetPinInteractor: SuspendAction,
    private val telecomAntiFraud: SessionRepository,
    private val miniAppServiceRepository: ApiService2,
    private val flagsChecker: FeatureFlagsChecker,
    heldRequestOtpVerification: HeldRequestOtpVerification,
    private val mindboxManager: SdkMessagingService,
) : BaseViewModel(heldRequestOtpVerification) {

    /**
     * The flag is read once, at construction, so a later change to it does not reach this
     * instance.
     */
    private val flagsEnabled = flagsChecker.isTelecomAntifraudEnabled()

    /**
     * Kept so that startResendTimer can tell whether a countdown is already running.
     */
    private var smsTimerJob: Job? = null
    /**
     * Decoded from the saved navigation arguments; supplies the phone number, imei and the flow
     * flags used below.
     */
    private val navRoute: SmsVerificationNavRoute = savedStateHandle.toRoute()

    val stateFlow: MutableStateFlow<SmsVerificationState> = MutableStateFlow(
        SmsVerificationState(
            useGeneralKeyboardForOtp = flagsChecker.isGeneralKeyboardForOtpEnabled()
        )
    )

    /**
     * With no replay and no buffer, an event emitted while nothing collects the flow is dropped.
     */
    private val mutableEvents: MutableSharedFlow<ResendEvent> = MutableSharedFlow()
    val eventsFlow: SharedFlow<ResendEvent> = mutableEvents.asSharedFlow()
    val isAuthFlow get() = navRoute.isAuthFlow

    /**
     * The countdown starts straight away, so resend stays blocked for the first 60 seconds.
     */
    init {
        startResendTimer()
        stateFlow.update { it.copy(phoneNumber = navRoute.phoneNumber) }
        stateFlow.update { it.copy(isResetPin = navRoute.isResetPin) }
        stateFlow.update { it.copy(isRequestedBySms = navRoute.isSmsVerification) }
    }

    /**
     * If a countdown is active, this returns without resetting timeLeft, so a second call does not
     * restart the timer. Otherwise it sets 60 and takes one off each second on defaultScope: 60,
     * 59, … until the loop ends at 0.
     */
    private fun startResendTimer() {
        if (smsTimerJob?.isActive == true) return
        stateFlow.update { it.copy(timeLeft = 60) }

        smsTimerJob = defaultScope.launch {
            while (stateFlow.value.timeLeft > 0) {
                delay(1_000)
                val timeLeft = stateFlow.value.timeLeft - 1
                stateFlow.update { it.copy(timeLeft = timeLeft) }
            }
        }
    }

    /**
     * Ignored while a resend is loading or timeLeft is above 0. The loading flag is set before
     * either branch and is cleared by that branch's completion handler.
     */
    fun onResendClicked() {
        if (stateFlow.value.isResendLoading) return
        if (stateFlow.value.timeLeft > 0) return
        setLoading(true)
        if (stateFlow.value.isResetPin) {
            requestCallOtp()
            return
        }
        sendEvent(OtpResendClick)
        checkPhoneRegistered()
    }

    /**
     * Input longer than six characters is rejected and the state is left unchanged. "12345" stores
     * the code with isSmsFilled false; "123456" sets isSmsFilled and starts verification at once.
     */
    fun onSmsCodeChanged(newSmsCode: String) {
        if (newSmsCode.length > 6) return
        stateFlow.update { it.copy(fieldErrorMessage = null) }
        stateFlow.update { it.copy(smsCode = newSmsCode) }
        stateFlow.update { it.copy(isSmsFilled = newSmsCode.length == 6) }
        if (stateFlow.value.isSmsFilled) verifyEnteredCode()
    }

    /**
     * An empty settings result emits nothing. isSupportLoading is cleared on completion, including
     * when fetchSettings throws.
     */
    fun requestSmsCode() {
        if (stateFlow.value.isSupportLoading) return
        sendEvent(OtpSupportClick)
        stateFlow.update { it.copy(isSupportLoading = true) }
        viewModelScope.launch {
            val settings = miniAppServiceRepository.fetchSettings()
            if (settings.isNotEmpty()) mutableEvents.emit(ResendEvent.SettingsLoaded(settings))
        }.invokeOnCompletion { stateFlow.update { it.copy(isSupportLoading = false) } }
    }

    /**
     * The mode returned by confirmDevice is compared with the AuthMode values; a value matching
     * none of them emits no event. Exceptions are not caught here and pass to verifyEnteredCode.
     */
    suspend fun verifySmsCode(smsCode: String) {
        when (authInteractor.confirmDevice(smsCode).await()) {
            AuthMode.REGISTER.value -> {
                mindboxManager.trackRegistration()
                mutableEvents.emit(ResendEvent.Register)
            }

            AuthMode.LOGIN.value -> {
                // A login sets fingerprint use off and marks that fingerprint should be offered
                // again.
                settingsStorageLegacy.useFingerprint = false
                settingsStorageLegacy.shouldTurnOnFingerPrint = true
                settingsStorageLegacy.userRegistered = true
                mutableEvents.emit(ResendEvent.Login)
            }

            AuthMode.PIN.value -> mutableEvents.emit(ResendEvent.Pin)
        }
    }

    /**
     * The code is cleared and the timer restarted before the IVR call, so the field is already
     * empty even if the call fails.
     */
    fun requestCallOtp() {
        viewModelScope.launch {
            resetCodeState(false)
            authInteractor.callIVR()
        }.invokeOnCompletion {
            sendEvent(OtpResendActionClick(OtpResendAction.PHONE_CALL.key))
            setLoading(false)
        }
    }

    /**
     * A non-null result is stored as the registration token and leads to Pin. A null result falls
     * through to a full PIN reset.
     */
    suspend fun submitResetPinCode(smsCode: String) {
        val pinCode = resetPinRepository.verifyResetCode(code = smsCode)
        if (pinCode != null) {
            settingsStorageLegacy.registrationToken = pinCode
            mutableEvents.emit(ResendEvent.Pin)
            return
        }
        resetPinAndNotify()
    }

    suspend fun resetPinAndNotify() {
        // A failed reset goes through handleError and skips token removal; ResetPinDone is emitted
        // only on success.
        try {
            resetPinInteractor.execute()
            mutableEvents.emit(ResendEvent.ResetPinDone)
        } catch (e: Exception) {
            handleError(e)
            return
        }
        // Only an IOException from removing the Firebase installation or token is ignored; the
        // reset has already been reported as done by then.
        try {
            FirebaseInstallations.getInstance().delete()
            FirebaseMessaging.getInstance().deleteToken()
        } catch (_: IOException) {
        }
    }

    /**
     * The result of registerDevice says whether the new code was sent by SMS, and it is stored
     * through resetCodeState.
     */
    fun checkPhoneRegistered() {
        viewModelScope.launch {
            val isRequestedBySms = authInteractor.registerDevice(navRoute.phoneNumber, navRoute.imei).await()
            resetCodeState(isRequestedBySms)
        }.invokeOnCompletion {
            sendEvent(OtpResendActionClick(OtpResendAction.SMS.key))
            setLoading(false)
        }
    }

    fun setLoading(isLoading: Boolean) {
        stateFlow.update { it.copy(isResendLoading = isLoading) }
    }

    fun setVerifying(isVerifying: Boolean) {
        stateFlow.update { it.copy(isVerifying = isVerifying) }
    }

    fun onOneTimeCodeReceived(oneTimeCode: String) {
        // This sets the same code that onSmsCodeChanged stores next; a code longer than six
        // characters is dropped by both.
        if (oneTimeCode.length <= 6) stateFlow.update { it.copy(smsCode = oneTimeCode) }
        onSmsCodeChanged(oneTimeCode)
    }

    fun resetCodeState(wasRequested: Boolean) {
        // Restarts the countdown only if the previous one has finished.
        startResendTimer()
        stateFlow.update { it.copy(isRequestedBySms = wasRequested) }
        stateFlow.update { it.copy(smsCode = "") }
    }

    /**
     * Errors whose code is in IGNORED_ERROR_CODES appear as a field message. Other API errors go
     * to handleError, plus an analytics event outside reset PIN. Exceptions of other types are not
     * caught here.
     */
    fun verifyEnteredCode() {
        viewModelScope.launch {
            if (stateFlow.value.isResetPin.not()) {
                sendEvent(OtpContinueClick)
                sendEvent(OtpInput(1))
            }
            setVerifying(true)
            try {
                if (stateFlow.value.isResetPin) {
                    submitResetPinCode(stateFlow.value.smsCode)
                    return@launch
                }
                // The anti-fraud login runs before confirmDevice; if it throws, confirmDevice is
                // skipped and the error is handled like a failed confirmation.
                if (flagsEnabled) {
                    telecomAntiFraud.login(phone = navRoute.phoneNumber, code = stateFlow.value.smsCode)
                }
                verifySmsCode(stateFlow.value.smsCode)
            } catch (e: ApiResponseException) {
                if (e.error.code in IGNORED_ERROR_CODES) {
                    stateFlow.update { it.copy(fieldErrorMessage = e.error.message) }
                } else {
                    handleError(e)
                    if (stateFlow.value.isResetPin.not()) {
                        sendEvent(OtpErrorDialogShow(e.error.message))
                    }
                }
            }
        }.invokeOnCompletion {
            setVerifying(false)
        }
    }

    /** The screen's navigation events. */
    val events: SharedFlow<ResendEvent> get() = eventsFlow

    /**
     * Reads the current value; it changes after each resend.
     */
    fun getRequestedBySms(): Boolean = stateFlow.value.isRequestedBySms

    fun onSmsCodeChange(newSmsCode: String) = onSmsCodeChanged(newSmsCode)

    fun verify() = verifyEnteredCode()

    fun onSupportClick() = requestSmsCode()

    fun onResendClick() = onResendClicked()

    /** Screen starts and focus losses reach analytics; a lost focus reports whether the code is full. */
    fun send(event: SmsVerificationEvent) {
        when (event) {
            // Start produces no analytics event; only ResendLoading reports whether the code was
            // complete.
            SmsVerificationEvent.Start -> Unit
            is SmsVerificationEvent.ResendLoading -> sendEvent(OtpInput(if (event.isSmsFilled) 1 else 0))
        }
    }

    companion object {
        /**
         * API errors with these codes are shown under the input instead of going through
         * handleError.
         */
        private val IGNORED_ERROR_CODES = listOf(-32007, -32006, -32020)
    }
}
