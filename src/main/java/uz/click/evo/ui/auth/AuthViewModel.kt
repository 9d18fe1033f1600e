package uz.click.evo.ui.auth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import uz.click.evo.core.base.BaseViewModel
import com.app.basemodule.utils.lang.Lingver
import errors.ApiException
import com.app.basemodule.extensions.unmask
import uz.click.evo.ui.auth.AuthInteractor
import uz.click.evo.ui.personalize.PersonalizeInteractor
import interactors.VpnDetectUseCase
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import navigation.AuthScreenState
import uz.click.evo.data.local.pref.Preferences

class AuthViewModel(
    private val interactor: AuthInteractor,
    private val vpnDetectUseCase: VpnDetectUseCase,
    private val interactorPersonal: PersonalizeInteractor,
    private val lingver: Lingver,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    val screenState = MutableLiveData<AuthScreenState>()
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

    // Screen state
    private var personalizeRequired: Boolean = true

    // Flags
    private var authPending: Boolean = false
    private var registrationFlow: Boolean = false
    private var pinEnabled: Boolean = false
    private var authStarted: Boolean = false

    init {
        resendEnabled.value = false
        sending.value = false
        // Collected in viewModelScope, so it stops when the ViewModel is cleared; each emitted
        // Boolean goes to pinVisible.
        viewModelScope.launch {
            vpnDetectUseCase()
                .collect(AuthStateCollector(this@AuthViewModel))
        }
    }

    fun checkSession() {
        scope().launch {
            interactor.validateSession()
            mainEvents.call()
        }
    }

    fun verifySmsCode(smsCode: String) {
        scope()
            .launch {
                loading.value = true
                try {
                    // Only these three role strings change state; any other value leaves the
                    // screen where it is.
                    var role = interactor.verifySms(smsCode, isPinEnabled())
                    when (role) {
                        "login" -> {
                            setRegistrationFlow(false)
                            // Fingerprint is switched off for now and flagged to be offered again,
                            // and userRegistered makes setAuthPending pick PIN_ENTRY or
                            // REGISTRATION later.
                            Preferences.useFingerprint = false
                            Preferences.shouldTurnOnFingerPrint = true
                            Preferences.userRegistered = true
                            screenState.value = AuthScreenState.PIN_ENTRY
                        }
                        "pin" -> {
                            setRegistrationFlow(false)
                            // Clearing this makes navigateNext personalize directly instead of
                            // showing PERSONALIZE.
                            personalizeRequired = false
                            screenState.value = AuthScreenState.REGISTRATION
                        }
                        "register" -> {
                            setRegistrationFlow(true)
                            screenState.value = AuthScreenState.REGISTRATION
                        }
                    }
                } catch (e: ApiException) {
                    // This one code raises sessionEvents; any other ApiException's message goes
                    // into phoneInput.
                    if (e.error.code == -32006) {
                        sessionEvents.call()
                    } else {
                        phoneInput.value = e.error.message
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
        // registered user.
        if (personalizeRequired) {
            screenState.value = AuthScreenState.PERSONALIZE
        } else {
            scope().launch {
                loading.value = true
                // With no phone input nothing is personalized; the completion handler still resets
                // loading.
                val phoneNum = phoneInput.value?.unmask() ?: return@launch
                var lastSmsSend = lingver.getLanguage()
                val confirmationRequired = interactorPersonal.personalize(phoneNum, language = lastSmsSend)

                // A required confirmation replaces the move to MAINSCREEN.
                if (confirmationRequired) {
                    confirmEvents.call()
                    return@launch
                }
                screenState.value = AuthScreenState.MAINSCREEN
            }?.invokeOnCompletion {
                loading.value = false
            }

        }
    }

    fun updateFingerprintSetting() {
        scope().launch {
            try {
                // A missing number leaves the preference unchanged; only a thrown check turns it
                // off.
                val number = phoneInput.value?.unmask() ?: return@launch
                interactorPersonal.checkFingerprint(number)
                Preferences.useFingerprint = true
            } catch (ex: Exception) {
                Preferences.useFingerprint = false
                ex.printStackTrace()
            }
        }
    }

    private lateinit var imei: String
    fun requestSmsCode(number: String, imei: String) {
        // Kept so resendSmsCode can send the same value.
        this.imei = imei

        scope().launch {
            loading.value = true
            // The server gets the number with a "998" prefix while phone keeps the bare number,
            // which resendSmsCode prefixes again.
            interactor.requestSms("998$number", imei)
            phone.value  = number
            screenState.value = AuthScreenState.AUTH_CONFIRMATION
        }.invokeOnCompletion {
            loading.value = false
        }
    }

    fun resendSmsCode() {
        if (phone.value != null) {
            scope().launch {
                // Disabled as soon as a resend starts; nothing in this class turns it back on.
                resendEnabled.value = false
                var currentPhone = "998" + phone.value.toString()
                interactor.requestSms(currentPhone, imei)
            }.invokeOnCompletion {
                loading.value = false
            }
        }
    }

    fun syncServerTime(time: Long) {
        scope().launch {
            interactor.syncTime(time)
        }
    }

    // Screen flow helpers
    fun setAuthPending(value: Boolean) {
        authPending = value
        // Unregistered users always go to AUTH whatever the value.
        if (Preferences.userRegistered) {
            if (value) {
                personalizeRequired = false
                screenState.value = AuthScreenState.REGISTRATION
            } else {
                screenState.value = AuthScreenState.PIN_ENTRY
            }
        } else {
            screenState.value = AuthScreenState.AUTH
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

    fun markAuthStarted() {
        authStarted = true
    }

    companion object;
}
