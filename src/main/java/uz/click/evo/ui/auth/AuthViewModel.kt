/*
 * Runs the phone login flow in stages: requestSmsCode registers the device, verifySmsCode picks
 * the next screen from the server's role string, and navigateNext registers the hashed PIN, then
 * chooses personalization or the main screen. Screens follow screenState and the event fields,
 * while private flags carry decisions from one call to the next. requestSmsCode must run before
 * resendSmsCode, because it stores the imei that resendSmsCode reuses. The members near the end
 * pass through to the same calls under older names. In init, the network-status flow starts being
 * collected into pinVisible for the model's lifetime.
 */
package uz.click.evo.ui.auth

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import uz.click.evo.core.base.BaseViewModel
import com.app.basemodule.utils.lang.Lingver
import uz.myid.android.sdk.ApiResponseException
import com.app.basemodule.extensions.md5
import uz.click.evo.ui.auth.AuthInteractor
import uz.click.evo.ui.personalize.PersonalizeInteractor
import uz.myid.android.sdk.NetworkStatusSourceApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.Preferences

class AuthViewModel(
    private val interactor: AuthInteractor,
    private val vpnDetectUseCase: NetworkStatusSourceApi,
    private val interactorPersonal: PersonalizeInteractor,
    private val lingver: Lingver,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    /**
     * The current step of the flow, set by requestSmsCode, verifySmsCode, navigateNext,
     * setAuthPending and onScreenLockEvent.
     */
    val screenState = MutableLiveData<AuthState>()
    // authState is the name the PIN fragments set the step by, screenState the one this class sets.
    val authState get() = screenState
    val phone = MutableLiveData<String>()
    val phoneInput = MutableLiveData<String>()
    val resendEnabled = MutableLiveData<Boolean>()
    val sending = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()

    val personalizeEvents = SingleLiveEvent<Unit>()
    val sessionEvents = SingleLiveEvent<Unit>()
    val confirmEvents = SingleLiveEvent<Unit>()
    val mainEvents = SingleLiveEvent<Unit>()
    val pinVisible = MutableLiveData<Boolean>()

    // The names the older fragments read: the number is phone, the refresh is the resend flag.
    val mobileNumber get() = phone
    val isRefreshEnabled get() = resendEnabled
    val errorSmsIncorrect get() = sessionEvents
    val smsCodeFromReader = MutableLiveData<String>()
    val pin = MutableLiveData<String>()
    val isPasswordVisible = MutableLiveData<Boolean>()
    /**
     * Becomes true only through onRegisterConfirmed and is read through isRegisterDialogDismissed.
     */
    private var registerDialogDismissed = false

    // Screen state
    private var personalizeRequired: Boolean = true

    // Flags
    private var authPending: Boolean = false
    private var registrationFlow: Boolean = false
    private var pinEnabled: Boolean = false
    private var authStarted: Boolean = false

    /**
     * Both flags get a value here, so observers see false before any request runs; viewModelScope
     * cancels the collection when the model is cleared.
     */
    init {
        resendEnabled.value = false
        sending.value = false
        viewModelScope.launch {
            vpnDetectUseCase.observe()
                .collect(AuthStateCollector(this@AuthViewModel))
        }
    }

    fun verifySmsCode(smsCode: String) {
        scope()
            .launch {
                loading.value = true
                try {
                    // The rx2 await suspends until the call finishes; failures other than
                    // ApiResponseException are not caught in this method.
                    var role = interactor.confirmDevice(smsCode).await()
                    // A role outside these three leaves screenState unchanged, but loading is
                    // still reset. For example, "pin" clears personalizeRequired, so a later
                    // navigateNext goes to MAINSCREEN instead of PERSONALIZE.
                    when (role) {
                        "login" -> {
                            setRegistrationFlow(false)
                            Preferences.useFingerprint = false
                            Preferences.shouldTurnOnFingerPrint = true
                            Preferences.userRegistered = true
                            screenState.value = AuthState.PIN_ENTRY
                        }
                        "pin" -> {
                            setRegistrationFlow(false)
                            personalizeRequired = false
                            screenState.value = AuthState.REGISTRATION
                        }
                        "register" -> {
                            setRegistrationFlow(true)
                            screenState.value = AuthState.REGISTRATION
                        }
                    }
                } catch (e: ApiResponseException) {
                    // This one code (a wrong code) raises sessionEvents; any other ApiException's
                    // message is shown as errorOther.
                    if (e.error.code == -32006) {
                        sessionEvents.call()
                    } else {
                        errorOther.value = e.error.message
                    }
                    e.printStackTrace()
                    loggingManager.logError(e)
                }
            }
            .invokeOnCompletion {
                loading.value = false
            }
    }

    fun navigateNext() {
        // Starts true and is cleared only by the "pin" role or setAuthPending(true) for a
        // registered user. The built onboarding (PersonalizeActivity) takes no PIN, so a new user
        // is registered with it here first and personalized after.
        run {
            scope().launch {
                loading.value = true
                // With no PIN nothing is registered; the completion handler still resets loading.
                val pinHash = pin.value?.md5() ?: return@launch
                // lastSmsSend holds the current app language from lingver and is sent with the
                // registration.
                var lastSmsSend = lingver.getLanguage()
                val confirmationRequired = interactorPersonal.registerUser(pinHash, language = lastSmsSend).await()

                // When the server asks for confirmation, only confirmEvents fires and the screen
                // step stays as it was.
                if (confirmationRequired) {
                    confirmEvents.call()
                    return@launch
                }
                // After a "register" role personalizeRequired is still true, so this gives
                // PERSONALIZE.
                screenState.value = if (personalizeRequired) AuthState.PERSONALIZE else AuthState.MAINSCREEN
            }?.invokeOnCompletion {
                loading.value = false
            }

        }
    }

    /**
     * Not awaited by any caller and does not touch loading; the outcome is recorded only in
     * Preferences.useFingerprint.
     */
    fun updateFingerprintSetting() {
        scope().launch {
            try {
                // A missing PIN leaves the preference unchanged; only a thrown check turns it off.
                val pinHash = pin.value?.md5() ?: return@launch
                interactorPersonal.encryptPinForFingerprint(pinHash).await()
                Preferences.useFingerprint = true
            } catch (ex: Exception) {
                Preferences.useFingerprint = false
                ex.printStackTrace()
            }
        }
    }

    /**
     * Set by requestSmsCode and read by resendSmsCode; reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var imei: String
    fun requestSmsCode(number: String, imei: String) {
        this.imei = imei

        scope().launch {
            loading.value = true
            // The number is kept without the prefix, and "998" is added only for the server:
            // "901234567" is sent as "998901234567".
            interactor.registerDevice("998$number", imei).await()
            // phone and the step change only after registration succeeds, so a failed request
            // leaves the screen where it was.
            phone.value  = number
            screenState.value = AuthState.AUTH_CONFIRMATION
        }.invokeOnCompletion {
            loading.value = false
        }
    }

    fun resendSmsCode() {
        // phone is set only by a successful requestSmsCode, so this check also means imei has been
        // stored.
        if (phone.value != null) {
            scope().launch {
                // Resend is switched off before the network call so it cannot be pressed again
                // while the call runs.
                resendEnabled.value = false
                var currentPhone = "998" + phone.value.toString()
                interactor.registerDevice(currentPhone, imei).await()
            }.invokeOnCompletion {
                loading.value = false
            }
        }
    }

    fun syncServerTime(time: Long) {
        scope().launch {
            interactor.syncTime(time).await()
        }
    }

    // Screen flow helpers
    fun setAuthPending(value: Boolean) {
        authPending = value
        if (Preferences.userRegistered) {
            if (value) {
                personalizeRequired = false
                screenState.value = AuthState.REGISTRATION
            } else {
                screenState.value = AuthState.PIN_ENTRY
            }
        } else {
            screenState.value = AuthState.AUTH
        }
    }

    fun isAuthPending(): Boolean = authPending

    fun isRegistrationFlow(): Boolean = registrationFlow

    fun setRegistrationFlow(value: Boolean) {
        registrationFlow = value
    }

    fun isPinEnabled(): Boolean = pinEnabled

    fun setPinEnabled(value: Boolean) {
        pinEnabled = value
    }

    fun isAuthStarted(): Boolean = authStarted

    /**
     * Nothing in this class resets the flag, so once set it stays true for this model.
     */
    fun markAuthStarted() {
        authStarted = true
    }

    // The members the older activity and fragments call, under their names.
    fun registerDevice(number: String, imei: String) = requestSmsCode(number, imei)

    fun registerDeviceRepeat() = resendSmsCode()

    fun confirmDevice(smsCode: String) = verifySmsCode(smsCode)

    fun callIVR() = interactor.callIVR()

    fun pinEncrypte() = updateFingerprintSetting()

    /**
     * The context is ignored; the call goes straight to navigateNext.
     */
    fun pinConfirmed(context: Context) = navigateNext()

    fun setWithRegisterToken(value: Boolean) = setAuthPending(value)

    fun setStartTime(time: Long) = syncServerTime(time)

    /**
     * Turns screenState into a Flow for coroutine collectors.
     */
    fun stepFlow() = screenState.asFlow()

    fun addCardEvent() = confirmEvents.asFlow()

    /**
     * Returns the same pinVisible LiveData that AuthStateCollector fills.
     */
    fun registerDialogVisible() = pinVisible

    fun isRegisterDialogDismissed() = registerDialogDismissed

    fun onRegisterConfirmed() {
        registerDialogDismissed = true
    }

    // Back on the PIN confirmation returns to the PIN creation.
    fun onScreenLockEvent() {
        screenState.value = AuthState.REGISTRATION
    }

    companion object;
}
