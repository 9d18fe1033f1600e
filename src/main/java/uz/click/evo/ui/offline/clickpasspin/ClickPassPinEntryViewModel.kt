/*
 * Checks a Click Pass PIN by sending its MD5 hash to the server, and compares it locally against a
 * stored encrypted hash when offline, on other I/O failures, or when the server has not answered
 * within 4 seconds. authPin hashes the PIN and passes it to authHash. authHash starts a timeout
 * job and a request job at the same time, and whichever finishes first cancels the other. The
 * screen gets every outcome through the LiveData and SingleLiveEvent fields.
 */
package uz.click.evo.ui.offline.clickpasspin

import androidx.lifecycle.MutableLiveData
import com.app.basemodule.extensions.md5
import uz.click.evo.data.utils.rxrpc.RequestException
import uz.myid.android.sdk.ConnectionException
import uz.click.evo.core.base.BaseViewModel
import java.io.IOException
import uz.myid.android.sdk.RsaKeystoreCipher
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.ui.pinentry.PinEntryInteractor
import uz.click.evo.ui.pinentry.PinEntryInteractorImpl

class ClickPassPinEntryViewModel(
    private val interactor: PinEntryInteractor = PinEntryInteractorImpl(),
    private val cryptUtils: RsaKeystoreCipher = RsaKeystoreCipher(),
    private val loggingManager: LoggingManager = LoggingManager
) : BaseViewModel(loggingManager) {

    companion object

    var offline: Boolean = false
    var isOnlyOffline: Boolean = false
    var cancelled: Boolean = false

    val isPasswordVisible = MutableLiveData<Boolean>()
    val updateLang = MutableLiveData<String>()
    val errorInvalidPin = SingleLiveEvent<String>()
    val openClickPassOffline = SingleLiveEvent<Boolean>()
    val openClickPassOnline = SingleLiveEvent<Boolean>()
    val loading = MutableLiveData<Boolean>()
    val openNavigationActivity = SingleLiveEvent<Unit>()

    /**
     * Called for server code -32004. It refreshes the cards, then opens navigation, and reports
     * any failure through errorOther.
     */
    private fun updateCards() {
        scope.launch {
            try {
                interactor.updateCardsBeforeOpenMainScreen().await()
                // The navigator opens only if the card update does not throw.
                openNavigationActivity.call()
            } catch (e: Exception) {
                e.printStackTrace()
                errorOther.call()
            }
        }
    }

    var loadingJob: Job? = null
        private set
    private var errorJob: Job? = null

    // Compares the hash with the locally stored encrypted PIN hash; on mismatch fingerprint login is reset
    private fun comparePinHash(pinHash: String) {
        // If there is no cipher or no stored hash, nothing is emitted, and the screen gets no
        // result after loading has been turned off.
        cryptUtils.getCipher()?.let { cipher ->
            Preferences.cryptedPinHash?.let {
                if (cryptUtils.cipherWith(it, cipher) == pinHash) {
                    openClickPassOffline.value = true
                } else {
                    Preferences.useFingerprint = false
                    Preferences.shouldTurnOnFingerPrint = true
                    Preferences.cryptedPinHash = ""
                    errorInvalidPin.call()
                }
            }
        }
    }

    fun authHash(pinHash: String) {
        // Offline, the server is skipped and only the local hash is checked.
        if (!offline) {
            loading.value = true

            // If the server has not answered within 4 seconds, the request is dropped and the PIN is checked locally
            loadingJob?.cancel()
            loadingJob = scope.launch {
                delay(4000)
                // LiveData.value may only be set on the main thread, so these updates switch there
                // whatever dispatcher scope uses.
                withContext(Dispatchers.Main) {
                    loading.value = false
                    // Stopping the request means a late reply cannot also open the online pass.
                    // For example, a reply at 5 seconds is dropped, while a reply at 2 seconds
                    // cancels this timer instead.
                    errorJob?.cancel()
                    comparePinHash(pinHash)
                }
            }

            errorJob?.cancel()
            errorJob = scope.launch {
                try {
                    interactor.auth(pinHash).await()
                    withContext(Dispatchers.Main) {
                        loadingJob?.cancel()
                        loading.value = false
                        openClickPassOnline.value = true
                    }
                } catch (e: Exception) {
                    // The timeout cancels this job, and rethrowing lets it end without being
                    // treated as an error.
                    if (e is CancellationException) throw e
                    loadingJob?.cancel()
                    loading.value = false
                    // Branches are tried in order, so a ConnectionException goes to handleError
                    // even if it is also an IOException.
                    when (e) {
                        is RequestException -> {
                            // Code -32000 shows the server message as an invalid PIN, and any
                            // unlisted code shows it as a general error.
                            when (e.errorObject.code) {
                                -32000 -> errorInvalidPin.value = e.errorObject.message
                                -32004 -> updateCards()
                                else -> {
                                    errorOther.value = e.errorObject.message
                                }
                            }
                        }
                        is ConnectionException -> {
                            handleError(e)
                        }
                        is IOException -> comparePinHash(pinHash)
                        else -> {
                            errorOther.call()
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

    fun authPin(pin: String) {
        // The server and the local check both receive this one hash.
        authHash(pin.md5())
    }
}
