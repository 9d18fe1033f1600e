package uz.click.evo.ui.offline.transfers

import android.graphics.Bitmap
import android.net.Uri
import android.nfc.Tag
import android.nfc.tech.IsoDep
import uz.click.evo.core.base.BaseViewModel
import card.CardType
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.myid.android.sdk.Logger
import uz.click.evo.core.base.LoggingManager
import reader.CardReader
import result.CardReadResult
import transceiver.IsoDepCardTransceiver

class OfflineTransfersViewModel(private val loggingManager: LoggingManager): BaseViewModel(loggingManager) {
    val stopEvent = SingleLiveEvent<Unit>()
    val cancelEvent = SingleLiveEvent<Unit>()
    val startEvent = SingleLiveEvent<Unit>()
    val readErrorEvent = SingleLiveEvent<Unit>()
    val timeoutEvent = SingleLiveEvent<Unit>()
    val readSuccessEvent = SingleLiveEvent<Unit>()

    val cardNumberLive = SingleLiveEvent<String>()

    /** Asks the screen to scan a card with the camera. */
    val cameraEvent = SingleLiveEvent<Unit>()
    /** Asks the screen for the storage permission, then for a picture from the gallery. */
    val storagePermissionEvent = SingleLiveEvent<Unit>()
    /** NFC reading was picked: the screen shows the tip dialog (or the NFC settings when NFC is off). */
    val nfcStateEvent = SingleLiveEvent<Boolean>()
    /** The picture read from the gallery for typing the number by hand; null when it could not be read. */
    val galleryBitmap = SingleLiveEvent<Bitmap?>()
    /** A card number typed over the gallery picture or read from its QR code. */
    val textInput = SingleLiveEvent<String>()

    /** True while the NFC tip is pending, so it is shown again when the screen resumes. */
    private var nfcDialogShown = false

    private var cardNumber = ""
    var cardUri: Uri? = null
    var nfcEnabled = false

    fun startNfc() {
        nfcEnabled = true
        startEvent.call()
    }

    fun stopNfc() {
        nfcEnabled = false
        stopEvent.call()
    }

    fun cancelNfc() {
        nfcEnabled = false
        cancelEvent.call()
    }

    fun selectNfc() {
        nfcDialogShown = true
        startNfc()
        nfcStateEvent.setValue(true)
    }

    fun selectCamera() {
        cameraEvent.call()
    }

    fun selectGallery() {
        storagePermissionEvent.call()
    }

    fun needsNfcTip(): Boolean = nfcDialogShown

    /** Closing the tip ends the NFC reading it asked for. */
    fun setNfcDialogShown(isShown: Boolean) {
        nfcDialogShown = isShown
        if (!isShown) {
            stopNfc()
        }
    }

    companion object

    // Reads the card number of a HUMO card over NFC while reading is enabled
    fun readCard(moTag: Tag) {
        // Tags that arrive after a successful read, a stop or a cancel are ignored.
        if (!nfcEnabled) {
            return
        }
        val card = IsoDep.get(moTag)
        try {
            card?.let {
                it.connect()
                // Allows up to 30000 ms for each exchange with the card.
                it.timeout = 30000
                // Only cmcData and evInfo are requested. The extra records and the log count are
                // switched off.
                val options =
                    CardReader.readOptions().cmcData(true).evInfo(true).additionalRec1(false)
                        .additionalRec2(false).additionalRec3(false).countOfLog(false)
                val result1: CardReadResult = CardReader.builder().transceiver(IsoDepCardTransceiver(it))
                    .options(options).build().read()
                when (result1.cardType()) {
                    CardType.HUMO -> {
                        // A null number ends the read with nfcEnabled still true, so a later tap
                        // can retry.
                        this.cardNumber = result1.cardNumber() ?: return
                        if (cardNumber.isNotEmpty()) {
                            readSuccessEvent.call()
                            // Reading stops after the first non-empty HUMO number.
                            nfcEnabled = false
                            cardNumberLive.postValue(cardNumber)
                        }
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            // Connection and read failures are only logged, and reading stays enabled.
            Logger.tag("card").error(e, "Unable to connect to ISO-DEP")
        } finally {
            runCatching { card?.close() }
        }
    }

    fun postCardNumber(cardNumber: String?) {
        // Null or empty numbers are dropped, so observers never receive an empty value.
        if (cardNumber.isNullOrEmpty()) {
            return
        }
        cardNumberLive.postValue(cardNumber)
    }
}
