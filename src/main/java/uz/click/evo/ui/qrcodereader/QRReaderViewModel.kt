/*
 * Handles a QR scanning screen. checkUserState reads card counts and the stored PIN hash, then
 * calls s on one of four SingleLiveEvents. onQrCodeScanned takes each decoded value. When
 * initialized is true, it checks only a fixed link prefix and hands the id query parameter to
 * shopId. Otherwise it sends each new raw value to the payment repository, using scannedValues as
 * shared state so the same value is not queried twice while it stays listed.
 */
package uz.click.evo.ui.qrcodereader

import androidx.lifecycle.viewModelScope

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import log.Logger
import errors.ApiException
import uz.tbm.antifraudmobilesdk.model.NetworkException
import uz.click.evo.core.base.BaseViewModel
import java.net.SocketTimeoutException
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.PaymentRepository
import uz.click.evo.core.base.LoggingManager
import uz.myid.android.sdk.ShakeAction

class QRReaderViewModel(
    private val cardsRepository: CardsRepository,
    private val paymentRepository: PaymentRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {
    val scanning = MutableLiveData<Boolean>()
    var result = MutableLiveData<Any>()
        private set
    /**
     * Raw values already sent for lookup; an entry stays until a network error, timeout or non-API
     * exception removes it.
     */
    val scannedValues = ArrayList<String>()
    var paused: Boolean = false
    var lastCheckTime: Long = -1L

    val shopId = MutableLiveData<String>()
    val invalidQrEvent = SingleLiveEvent<Unit>()

    private var flashOn = false
    val flashEvent = SingleLiveEvent<Boolean>()

    val pinRequiredEvent = SingleLiveEvent<Unit>()

    /**
     * Only true selects link mode; null and false both use the payment lookup.
     */
    var initialized: Boolean? = null
    var processing: Boolean = false
    var refreshing: Boolean = false
    var inputLocked: Boolean = false

    // States
    val cardsFoundEvent = SingleLiveEvent<Unit>()
    val noCardsEvent = SingleLiveEvent<Unit>()
    val pinSetupEvent = SingleLiveEvent<Unit>()

    fun checkUserState() {
        viewModelScope.launch {
            val hasCards = cardsRepository.getCardsCount() > 0
            val hasPassedQuiz = Preferences.cryptedPinHash.isNullOrEmpty()
            when {
                // With no stored PIN hash this branch wins whatever the card count, so the later
                // branches only run when a hash exists.
                hasPassedQuiz -> pinSetupEvent.s()
                hasCards && Preferences.userRegistered && !Preferences.cryptedPinHash.isNullOrEmpty() -> pinRequiredEvent.s()
                // Reached when a hash exists but there are no cards or userRegistered is false;
                // zero active cards picks noCardsEvent, any other count cardsFoundEvent.
                cardsRepository.getActiveCardsCount() == 0 -> {
                    noCardsEvent.s()
                }

                else -> {
                    cardsFoundEvent.s()
                }
            }
        }
    }

    fun onQrCodeScanned(rawValue: String) {
        // A locked screen drops every scan before logging or any check.
        if (inputLocked) return
        if (initialized == true) {
            Logger.tag("QR_READER").log(rawValue)
            if (!rawValue.startsWith("https://venue.example/")) {
                invalidQrEvent.s()
            } else {
                val id = Uri.parse(rawValue).getQueryParameter("id")
                if (id.isNullOrEmpty()) {
                    invalidQrEvent.s()
                } else {
                    shopId.m(id)
                }
            }
        } else {
            if (!scannedValues.contains(rawValue)) {
                scanning.m(true)
                // Listed before the request starts, so a second scan of the same code during the
                // lookup is ignored.
                scannedValues.add(rawValue)
                viewModelScope.launch {
                    try {
                        val userQr = paymentRepository.getQrInfo(rawValue)
                        result.m(userQr)
                    } catch (e: Exception) {
                        // API errors keep the value listed, so that code is not queried again. Any
                        // other exception is reported and the value is forgotten.
                        if (e is NetworkException || e is SocketTimeoutException) {
                            // Forget the value so the same code can be scanned again
                            if (scannedValues.contains(rawValue)) {
                                scannedValues.remove(rawValue)
                            }
                        } else if (e is ApiException) {
                            if (e.error.code != -33018) {
                                errorMessage.m(e.error.message)
                            } else if (e.error.code == -33018) {
                                errorMessage.m(e.error.message)
                            }
                        } else {
                            scannedValues.remove(rawValue)
                            errorMessage.m(e.message ?: e.toString())
                        }
                    }
                    // Runs after success and after every caught exception, so scanning ends false
                    // once the lookup finishes.
                    scanning.m(false)
                }
            }
        }
    }

    fun toggleFlash() {
        flashOn = !flashOn
        flashEvent.m(flashOn)
    }

    fun isShakeActionEnabled(): Boolean = Preferences.isShakeActionEnabled()

    fun getShakeAction(): ShakeAction {
        return ShakeAction.fromType(Preferences.currentShakeAction)
    }

    companion object
}
