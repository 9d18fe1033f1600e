package uz.click.evo.ui.offline.clickpasspin

import androidx.lifecycle.MutableLiveData
import ej.ApiException
import ej.ConnectionException
import uz.click.evo.core.base.BaseViewModel
import fi.ErrorReporter
import java.io.IOException
import k3.PhoneFormatter
import kj.CryptUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lj.ClickPassInteractor
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.Preferences

class ClickPassPinEntryViewModel(
    private val interactor: ClickPassInteractor,
    private val cryptUtils: CryptUtils,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    companion object

    var fingerprintActive: Boolean = false
    var pinBlocked: Boolean = false
    var cancelled: Boolean = false

    val fingerprintState = MutableLiveData<Boolean>()
    val pinErrorMessage = MutableLiveData<String>()
    val fingerprintDisabledEvent = SingleLiveEvent<String>()
    val pinVerifiedEvent = SingleLiveEvent<Boolean>()
    val networkErrorEvent = SingleLiveEvent<Boolean>()
    val loadingState = MutableLiveData<Boolean>()
    val fingerprintPromptEvent = SingleLiveEvent<Unit>()

    private fun checkFingerprintAvailability() {
        coroutineScope.launch {
            try {
                interactor.isFingerprintAvailable()
                // The prompt fires only if the availability check does not throw; its return value
                // is ignored.
                fingerprintPromptEvent.call()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    var loadingJob: Job? = null
        private set
    private var errorJob: Job? = null

    // Compares the hash with the locally stored encrypted PIN hash; on mismatch fingerprint login is reset
    private fun comparePinHash(pinHash: String) {
        // If the cipher cannot be initialised or no hash is stored, nothing is emitted and the
        // caller gets no result.
        cryptUtils.initCipher()?.let { cipher ->
            Preferences.getCryptedPinHash()?.let {
                if (cryptUtils.decryptPinHash(it, cipher) == pinHash) {
                    pinVerifiedEvent.value = true
                } else {
                    Preferences.setUseFingerprint(false)
                    Preferences.setShouldTurnOnFingerPrint(true)
                    // The stored hash is wiped together with the fingerprint flags, so a hash that
                    // failed to match is not compared again.
                    Preferences.setCryptedPinHash("")
                    fingerprintDisabledEvent.call()
                }
            }
        }
    }

    fun submitPinHash(pinHash: String) {
        // With fingerprint active, the server is skipped and only the local hash is checked.
        if (!fingerprintActive) {
            loadingState.value = true

            // If the server has not answered within 4 seconds, the request is dropped and the PIN is checked locally
            loadingJob?.cancel()
            loadingJob = coroutineScope.launch {
                delay(4000)
                withContext(Dispatchers.Main) {
                    loadingState.value = false
                    // Cancelling the request here means a late server reply cannot emit a second
                    // result after the local check has already answered.
                    errorJob?.cancel()
                    comparePinHash(pinHash)
                }
            }

            errorJob?.cancel()
            errorJob = coroutineScope.launch {
                try {
                    interactor.verifyPin(pinHash)
                    withContext(Dispatchers.Main) {
                        // Stops the four-second timer so the local comparison does not also run
                        // once the server has replied.
                        loadingJob?.cancel()
                        loadingState.value = false
                        networkErrorEvent.value = true
                    }
                } catch (e: Exception) {
                    loadingJob?.cancel()
                    loadingState.value = false
                    when (e) {
                        is ApiException -> {
                            when (e.error.code) {
                                -32000 -> fingerprintDisabledEvent.value = e.error.message
                                -32004 -> checkFingerprintAvailability()
                                else -> {
                                    errorMessageEvent.value = e.error.message
                                }
                            }
                        }
                        is ConnectionException -> {
                            ErrorReporter.report(this@ClickPassPinEntryViewModel, e)
                        }
                        is IOException -> comparePinHash(pinHash)
                        else -> {
                            errorMessageEvent.call()
                        }
                    }
                    e.printStackTrace()
                    loggingManager.logException(e)
                }
            }
        } else {
            comparePinHash(pinHash)
        }
    }

    fun submitPin(pin: String) {
        submitPinHash(PhoneFormatter.hash(pin))
    }
}
