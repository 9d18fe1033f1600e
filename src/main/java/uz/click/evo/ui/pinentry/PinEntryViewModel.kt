/*
 * Drives the PIN entry screen: it checks a hashed PIN with the interactor, decides whether the
 * user must set up a PIN or log in, and handles PIN reset, language sync and safe mode. Results
 * reach the screen only through LiveData fields, with SingleLiveEvent for one-shot signals and
 * MutableLiveData for state that persists. Most work runs in viewModelScope, but web view
 * prefetching runs in its own IO scope that onCleared cancels. Stored flags in Preferences decide
 * several branches, and some of them are written here as side effects.
 */
package uz.click.evo.ui.pinentry

import androidx.lifecycle.viewModelScope

import androidx.lifecycle.MutableLiveData
import ej.ApiException
import ej.ConnectionException
import uz.click.evo.core.base.BaseViewModel
import fi.ErrorReporter
import java.io.IOException
import k3.PhoneFormatter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import lj.Interactor
import uz.click.evo.utils.livedata.SingleLiveEvent
import s3.a_2
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.ResetPinRepository
import uz.click.evo.data.repository.SafeModeRepository
import uz.click.evo.data.repository.SettingsRepository
import uz.click.evo.data.repository.WebViewRepository
import xi.SecurityLevel

/**
 * The constructor runs init, which computes pinSetupState and starts the web view prefetch as soon
 * as the view model is created.
 */
class PinEntryViewModel(private val cardsRepository: CardsRepository,
                        private val resetPinRepository: ResetPinRepository,
                        private val safeModeRepository: SafeModeRepository,
                        private val webViewRepository: WebViewRepository,
                        private val settingsRepository: SettingsRepository,
                        private val interactor: Interactor,
                        private val lingver: a_2,
                        private val loggingManager: LoggingManager) : BaseViewModel(loggingManager){
    val pinHashEvent = SingleLiveEvent<String>()
    val loadingFlag = MutableLiveData<Boolean>()
    val loadingState = MutableLiveData<Boolean>()
    val languageSendFlag = MutableLiveData<String>()
    val languageSentState = MutableLiveData<Boolean>()
    val fingerprintErrorEvent = SingleLiveEvent<String>()
    val setupPinEvent = SingleLiveEvent<Unit>()
    val pinLoginEvent = SingleLiveEvent<Unit>()
    val pinSetupState = MutableLiveData<Boolean>()
    val pinRecoveryEvent = SingleLiveEvent<Unit>()
    val shouldTurnOnFingerprintEvent = SingleLiveEvent<Boolean>()
    val securityLevel = MutableLiveData<SecurityLevel?>()
    val blockedEvent = SingleLiveEvent<Unit>()

    /**
     * SupervisorJob keeps a failed child from cancelling the scope; because this scope is not
     * viewModelScope, onCleared has to cancel it explicitly.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Holds the latest PIN check so a new submission can cancel one still in flight.
     */
    private var currentJob: Job? = null

    init {
        checkPinSetupState()
        prefetchWebViewData()
    }

    val noConfirmNeededEvent = SingleLiveEvent<Unit>()
    val registerTokenEvent = SingleLiveEvent<Unit>()
    val biometricAvailableEvent = SingleLiveEvent<Unit>()

    /**
     * Hashes the raw PIN first, so submitPinHash only ever receives hashes.
     */
    fun submitPin(pin:String){
        submitPinHash(PhoneFormatter.hashPin(pin))
    }

    /**
     * shouldTurnOnFingerprint only affects the -32000 error branch; every other path ignores it.
     */
    fun submitPinHash(pinHash: String, shouldTurnOnFingerprint: Boolean = false) {
        loadingState.value = true
        // Cancelling first means only the newest submission can emit pinHashEvent or errors.
        currentJob?.cancel()
        
        currentJob = viewModelScope.launch {
            try {
                val language = interactor.verifyPin(pinHash)
                // The flag is set only after sendLanguage succeeds, so languageSentState keeps
                // being raised on each successful check until a send goes through.
                if (!Preferences.languageSendedToServer){
                    languageSentState.value = true
                } else {
                    languageSendFlag.value = language
                }

                if (!Preferences.firstLaunchUpdatedCards) {
                    // The flag is set before the update runs, so a failed update is not retried on
                    // a later login; in both outcomes the hash is still emitted.
                    Preferences.firstLaunchUpdatedCards = true
                    try {
                        cardsRepository.updateFirstLaunchCards()
                        loadingState.value = false
                        pinHashEvent.value = pinHash
                    } catch (e: Exception) {
                        loadingState.value = false
                        pinHashEvent.value = pinHash
                        ErrorReporter.handleError(this@PinEntryViewModel, e)
                    }
                } else {
                    loadingState.value = false
                    pinHashEvent.value = pinHash
                }
            }catch (e: Exception){
                // Rethrown so the cancellation caused by a newer submission is not reported as a
                // PIN error.
                if (e is CancellationException) throw e
                loadingState.value = false
                if (e is ApiException) {
                    when (e.error.code) {
                        -32011 ->{
                            errorEvent().value = e.error.message
                        }

                        -23023 -> {
                            errorEvent().value = e.error.message
                        }

                        -32004 -> {
                            checkBiometricAvailability()
                        }

                        -32000 -> {
                            // For example, when a fingerprint login sends true and gets -32000,
                            // fingerprint use is switched off, the stored encrypted hash is
                            // emptied and a re-enable prompt is raised, and then the message is
                            // shown as well.
                            if (shouldTurnOnFingerprint) {
                                Preferences.useFingerprint = false
                                Preferences.shouldTurnOnFingerPrint = true
                                Preferences.cryptedPinHash = ""
                                shouldTurnOnFingerprintEvent.value = true
                            }
                            fingerprintErrorEvent.value = e.error.message
                        }

                        -32003, -32002 -> {
                            errorEvent().value = e.error.message
                        }

                        -32001 -> {
                            errorEvent().value = e.error.message
                        }

                        else -> {
                            errorEvent().value =  e.error.message
                            blockedEvent.call()
                        }
                    }
                } else if (e is ConnectionException){
                    ErrorReporter.handleError(this@PinEntryViewModel, e)
                } else if (e is IOException){
                    ErrorReporter.handleError(this@PinEntryViewModel, e)
                } else {
                    // Errors that are not API, connection or IO errors raise a generic error event
                    // with no message.
                    errorEvent().call()
                }
                e.printStackTrace()
                loggingManager.logError(e)

            }
        }

    }

    /**
     * Emits pinLoginEvent only when at least one card exists, the user is registered and an
     * encrypted PIN hash is stored; in every other case it emits setupPinEvent.
     */
    fun checkRegistration() {
        // Shares the base class job slot with checkPinSetupState, so calling either one cancels
        // the other.
        getJob()?.cancel()
        val currentJob = viewModelScope.launch {
            (cardsRepository.cardsCount() > 0).let {
                if (it) {
                    if (Preferences.userRegistered) {
                        if (!Preferences.cryptedPinHash.isNullOrEmpty())
                            pinLoginEvent.call()
                        else
                            setupPinEvent.call()
                    } else {
                        setupPinEvent.call()
                    }
                } else {
                    setupPinEvent.call()
                }
            }
        }

        setJob(currentJob)
    }


    /**
     * Applies the same three conditions as checkRegistration, but publishes a Boolean state and
     * falls back to false on any exception.
     */
    fun checkPinSetupState() {
        getJob()?.cancel()
        val currentJob = viewModelScope.launch {
            try {
                if (cardsRepository.cardsCount() > 0) {
                    if (Preferences.userRegistered) {
                        if (!Preferences.cryptedPinHash.isNullOrEmpty()) {
                            pinSetupState.value = true
                        } else {
                            pinSetupState.value = false
                        }
                    } else {
                        pinSetupState.value = false
                    }
                } else {
                    pinSetupState.value = false
                }
            } catch (e: Exception){
                pinSetupState.value = false
                ErrorReporter.handleError(this@PinEntryViewModel, e)
            }
        }

        setJob(currentJob)
    }

    /**
     * If loading fails, the state falls back to RECOMMENDED so the screen always gets a value.
     */
    fun loadSecurityLevel() {
        viewModelScope.launch {
            try {
                securityLevel.value = settingsRepository.loadSecurityLevel()
            }catch (exception:Exception){
                securityLevel.value = SecurityLevel.RECOMMENDED
                exception.printStackTrace()
            }
        }
    }

    /**
     * The value returned by isBiometricAvailable is discarded; pinRecoveryEvent fires whenever the
     * call returns without throwing.
     */
    fun checkBiometricAvailability() {
        viewModelScope.launch {
            try {
                interactor.isBiometricAvailable()
                pinRecoveryEvent.call()
            }catch (exception:Exception){
                exception.printStackTrace()
            }
        }
    }

    /**
     * The token is stored and registerTokenEvent raised only when no confirmation is needed and a
     * token is present; otherwise noConfirmNeededEvent fires.
     */
    fun resetPin() {
        viewModelScope.launch {
            try {
                val response = resetPinRepository.resetPin()
                if (!response.confirmNeeded && response.registerToken != null) {
                    Preferences.registrationToken = response.registerToken
                    registerTokenEvent.call()
                } else {
                    noConfirmNeededEvent.call()
                }
            }catch (exception:Exception){
                // Code -32019 leads to the same event as the non-token success path, while any
                // other failure raises biometricAvailableEvent and is reported.
                if (exception is ApiException && exception.error.code == -32019) {
                    noConfirmNeededEvent.call()
                } else {
                    biometricAvailableEvent.call()
                    exception.printStackTrace()
                    ErrorReporter.handleError(this@PinEntryViewModel, exception)
                }
            }
        }
    }

    fun disableSafeMode(){
        viewModelScope.launch {
            try {
                safeModeRepository.disableSafeMode()
            }catch (exception: Exception){
            }

        }
    }

    fun resendCode(retryTime: Long) {
        viewModelScope.launch {
            try {
                interactor.resendCode(retryTime)
            } catch (e: Exception) {
                ErrorReporter.handleError(this@PinEntryViewModel, e)
            }
        }
    }

    fun sendLanguage() {
        viewModelScope.launch {
            try {
                // Preferences.languageSendedToServer is set only after this call returns, so a
                // failed send leaves it false.
                settingsRepository.sendLanguage(lingver.g())
                Preferences.languageSendedToServer = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs on IO in ioScope rather than viewModelScope, and any failure is dropped without
     * reaching the screen.
     */
    private fun prefetchWebViewData() {
        ioScope.launch {
            try {
                webViewRepository.prefetch()
            } catch (e: Exception) {
                // Ignore prefetching errors
            }
        }
    }

    override fun onCleared() {
        // Cancels the private IO scope before the base cleanup so the prefetch stops once the view
        // model is cleared.
        ioScope.cancel()
        super.onCleared()
    }
}
