/*
 * Tracks a bank-card entry form and NFC card reading, and reports results through one-shot events.
 * startReading opens a window in which readCard accepts tags. A HUMO, VISA or UZCARD card that
 * yields both a number and an expiry fills cardNumber and expiryDate, posts cardReadSuccess and
 * closes the window. Each change to the typed number or the expiry flag recombines both flags into
 * isFormValid. buildUssdCommand turns the typed number and expiry into a USSD string.
 */
package uz.myid.android.sdk

import uz.click.evo.utils.livedata.SingleLiveEvent

import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager

import android.net.Uri
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.text.Editable
import java.text.SimpleDateFormat
import java.util.Locale
import card.CardType
import reader.CardReader
import transceiver.IsoDepCardTransceiver

class CardReaderViewModel(
    private val loggingManager: LoggingManager,
    override val systemInteractor: SystemInteractor
) : BaseViewModel(loggingManager) {
    companion object

    var isScanning = false
    var cardImageUri: Uri? = null

    private var isCardValid = false
    private var isNotExpired = false

    val isFormValid = SingleLiveEvent<Boolean>()
    val cardNumberComplete = SingleLiveEvent<Any>()
    val ussdCommand = SingleLiveEvent<String>()
    var cardNumber = ""
    var expiryDate = ""
    val cardReadSuccess = SingleLiveEvent<Any>()
    val loadingState = SingleLiveEvent<String>()
    val scanResultReady = SingleLiveEvent<String>()
    val expiryErrorState = SingleLiveEvent<Any>()
    val readSuccessEvent = SingleLiveEvent<Any>()
    val readFailedEvent = SingleLiveEvent<Any>()
    val readStartedEvent = SingleLiveEvent<Any>()

    init {
        updateFormValidity()
    }

    /**
     * Formats the card's expiry as two-digit month and year, so March 2027 becomes 03/27.
     */
    private val expiryDateFormat = SimpleDateFormat("MM/yy", Locale.ENGLISH)

    private fun updateFormValidity() {
        isFormValid.postValue(isCardValid && isNotExpired)
    }

    fun startReading() {
        isScanning = true
        readStartedEvent.postValue(true)
    }

    fun stopReading() {
        isScanning = false
        readSuccessEvent.postValue(true)
    }

    fun onReadFailed() {
        isScanning = false
        readFailedEvent.postValue(true)
    }

    fun onCardNumberChanged(extractedValue: String) {
        // Only exactly 16 characters counts as complete. cardNumberComplete fires on every such
        // change, including a repeat of the same number.
        isCardValid = if (extractedValue.length == 16) {
            cardNumberComplete.postValue(true)
            true
        } else {
            false
        }
        updateFormValidity()
    }

    fun onExpiryChanged(isNotExpired: Boolean) {
        this.isNotExpired = isNotExpired
        updateFormValidity()
    }

    /**
     * Does nothing unless isScanning is set. isoDep.use closes the connection on every exit,
     * including the early returns below.
     */
    fun readCard(tag: Tag) {
        if (isScanning) {
            try {
                val isoDep = IsoDep.get(tag)
                if (isoDep != null) isoDep.use {
                    isoDep.connect()
                    isoDep.timeout = 30000

                    val hash = CardReader.readOptions().cmcData(true).evInfo(true).additionalRec1(false)
                        .additionalRec2(false).additionalRec3(false).countOfLog(false)
                    val card = CardReader.builder().transceiver(IsoDepCardTransceiver(isoDep)).options(hash).build().read()
                    if (card.cardType() == CardType.HUMO || card.cardType() == CardType.VISA || card.cardType() == CardType.UZCARD) {
                        // A null number or expiry returns at once and leaves isScanning true, so a
                        // later tag can try again. A number read before a null expiry stays in
                        // cardNumber.
                        cardNumber = card.cardNumber() ?: return
                        expiryDate = expiryDateFormat.format(card.expireDate() ?: return)
                        if (cardNumber.isNotEmpty() && expiryDate.isNotEmpty()) {
                            cardReadSuccess.postValue(true)
                            isScanning = false
                        }
                    }
                }
            } catch (e: Exception) {
                // Failures from connect or read are only logged, and isScanning stays set.
                Logger.tag("card").error(e, "Unable to connect to ISO-DEP")
            }
        }
    }

    fun buildUssdCommand(etCardNumber: Editable, etExpired: Editable) {
        // Spaces and the slash are stripped, so "8600 1234 5678 9012" with "03/27" gives
        // *880*0*8600123456789012*0327#.
        val phoneNumber = "*880*0*${
            etCardNumber.toString().replace(" ", "")
        }*${
            etExpired.toString().replace("/", "")
        }#"

        ussdCommand.postValue(phoneNumber)
    }

}
