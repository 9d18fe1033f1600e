/*
 * Backs a QR scanning screen by answering scans, checking whether the user may go on to cards, and
 * posting results to StateLiveData and SingleLiveEvent fields that the screen observes.
 * onQrScanned does nothing once initialized is true. Otherwise scanAllowed chooses between reading
 * an id from an indoor link and looking the code up through barcodeQrRepository. Lookups share
 * scannedCodes, which keeps a listed code from being submitted again, and loadingEvent brackets
 * each lookup.
 */
package uz.myid.android.sdk

import uz.click.evo.utils.livedata.SingleLiveEvent

import uz.click.evo.data.local.pref.Preferences

import android.net.Uri
import java.net.SocketTimeoutException
import kotlinx.coroutines.launch

internal class QrScannerViewModel(
    cardsRepository: ApiService5,
    barcodeQrRepository: uz.myid.android.sdk.BarcodeQrRepository,
    loggingManager: ExceptionHandler,
    settingsStorageLegacy: UserPreferences,
    private val systemInteractor: SystemInteractor,
) : BaseViewModel3(loggingManager) {
    private val cardsRepository = cardsRepository
    private val barcodeQrRepository = barcodeQrRepository
    private val loggingManager = loggingManager
    private val settingsStorage = settingsStorageLegacy

    val loadingEvent = StateLiveData<Boolean>()
    var resultEvent = StateLiveData<BarcodeQrResult>()
    override val repository: SystemInteractor get() = systemInteractor

    /**
     * onQrScanned skips any code still listed here, and only the catch branches take a code back
     * out.
     */
    var scannedCodes = ArrayList<String>()

    val scanResultEvent = StateLiveData<String>()

    var lastScanTime: Long = -1

    fun checkCardsAvailable() {
        scope.launch {
            // The branches are tried in order, so a missing or empty refresh token ends in
            // limitEvent before biometrics or this count are looked at.
            val cardsCount = cardsRepository.fetchConfig()
            when {
                settingsStorage.refreshToken.isNullOrEmpty() -> {
                    limitEvent.value = true
                }

                // Without a token here the check falls through to the count below
                cardsCount > 0 && settingsStorage.isBiometricEnabled &&
                    !settingsStorage.refreshToken.isNullOrEmpty() ->
                    successEvent.value = true

                else ->
                    when (cardsRepository.fetchNotifications()) {
                        // A zero count raises noCardsEvent, and any other count raises
                        // hasCardsEvent.
                        0 -> noCardsEvent.value = true
                        else -> hasCardsEvent.value = true
                    }
            }
        }
    }

    fun onQrScanned(code: String) {
        if (!initialized) {
            // Only true selects the indoor-link path, and both null and false fall through to the
            // barcode lookup.
            if (scanAllowed == true) {
                Logger.tag("QR_READER").log(code)

                // Only indoor links that carry an id query parameter are accepted
                if (code.startsWith("https://indoor.example/")) {

                    val id = Uri.parse(code).getQueryParameter("id")

                    if (!id.isNullOrEmpty()) {
                        scanResultEvent.value = id
                    } else {
                        invalidQrEvent.value = true
                    }
                } else {
                    invalidQrEvent.value = true
                }
            } else {
                if (!scannedCodes.contains(code)) {
                    // The code is listed before the coroutine starts, so a repeat scan that
                    // arrives while the lookup is pending is skipped.
                    loadingEvent.value = true

                    scannedCodes.add(code)
                    scope.launch {
                        try {
                            resultEvent.value = barcodeQrRepository.loadBarcodeQr(code)
                        } catch (e: Exception) {
                            when (e) {
                                is uz.myid.android.sdk.ApiException4,
                                is SocketTimeoutException,
                                -> if (scannedCodes.contains(code)) {
                                    // Network and timeout failures release the code so that
                                    // rescanning it retries. API response errors keep it, so the
                                    // same code is not resubmitted.
                                    scannedCodes.remove(code)
                                }

                                is uz.myid.android.sdk.ApiResponseException ->
                                    errorMessage.value = e.error.message

                                else -> {
                                    // Unexpected failures also release the code, and the message
                                    // falls back to toString when the exception has none.
                                    scannedCodes.remove(code)
                                    errorMessage.value = e.message ?: e.toString()
                                }
                            }
                        }

                        // This line is reached after a success and after any caught Exception, so
                        // the indicator turned on above is cleared either way.
                        loadingEvent.value = false
                    }
                }
            }
        }
    }

    val invalidQrEvent = SingleLiveEvent<Boolean>()

    val torchEvent = SingleLiveEvent<Boolean>()

    val successEvent = SingleLiveEvent<Boolean>()
    val noCardsEvent = SingleLiveEvent<Boolean>()
    val hasCardsEvent = SingleLiveEvent<Boolean>()
    val limitEvent = SingleLiveEvent<Boolean>()
    val reloadEvent = SingleLiveEvent<Boolean>()

    val isFeatureEnabled
        get() = settingsStorage.isCameraEnabled

    val storedLocale get() = ShakeMode.from(Preferences.currentShakeAction)

    var scanning = false
    var torchOn = false
    var scanAllowed: Boolean? = null

    var autoScan = false
    var manualInput = false
    /**
     * While this is true, every scan passed to onQrScanned is ignored.
     */
    var initialized = false

    /**
     * Starting from off, two calls post true and then false.
     */
    fun toggleTorch() {
        torchOn = !torchOn
        torchEvent.value = torchOn
    }

    fun emitReload() {
        reloadEvent.value = true
    }
}
