package uz.myid.android.sdk

import uz.click.evo.utils.livedata.SingleLiveEvent

import uz.click.evo.core.base.LoggingManager

import android.net.Uri
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.text.Editable
import java.text.SimpleDateFormat
import java.util.Locale

class CardReaderViewModel(
    private val loggingManager: LoggingManager,
    private val systemInteractor: SystemInteractor
) : BaseViewModel2(loggingManager) {
    companion object

    var isScanning = false
    var cardImageUri: Uri? = null

    private var isCardValid = false
    private var isNotExpired = false

    val isFormValid = SingleLiveEvent<Any>()
    val cardNumberComplete = SingleLiveEvent<Any>()
    val ussdCommand = SingleLiveEvent<Any>()
    var cardNumber = ""
    var expiryDate = ""
    val cardReadSuccess = SingleLiveEvent<Any>()
    val loadingState = SingleLiveEvent<Any>()
    val scanResultReady = SingleLiveEvent<Any>()
    val expiryErrorState = SingleLiveEvent<Any>()
    val readSuccessEvent = SingleLiveEvent<Any>()
    val readFailedEvent = SingleLiveEvent<Any>()
    val readStartedEvent = SingleLiveEvent<Any>()

    override fun getRepository() = systemInteractor

    /**
     * Publishes false at start, since both flags begin false; this runs before expiryDateFormat is
     * initialised, so it must not use it.
     */
    init {
        updateFormValidity()
    }

    /**
     * English locale keeps two-digit output, e.g. May 2027 becomes 05/27.
     */
    private val expiryDateFormat = SimpleDateFormat("MM/yy", Locale.ENGLISH)

    private fun updateFormValidity() {
        isFormValid.n(isCardValid && isNotExpired)
    }

    fun startReading() {
        isScanning = true
        readStartedEvent.n(true)
    }

    fun stopReading() {
        isScanning = false
        readSuccessEvent.n(true)
    }

    fun onReadFailed() {
        isScanning = false
        readFailedEvent.n(true)
    }

    fun onCardNumberChanged(extractedValue: String) {
        // Only exactly 16 digits counts as valid, and completion is signalled on every change that
        // has 16.
        isCardValid = if (extractedValue.length == 16) {
            cardNumberComplete.n(true)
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

    fun readCard(tag: Tag) {
        // Tags that arrive while not scanning are ignored.
        if (isScanning) {
            try {
                val isoDep = IsoDep.get(tag)
                if (isoDep != null) {
                    isoDep.connect()
                    // Timeout is in milliseconds, so 30000 is 30 seconds.
                    isoDep.timeout = 30000

                    val hash = c89.b().a(true).b(true).e(false).d(false).f(false).c(false)
                    val card = c89.a().c(nvc(isoDep)).b(hash).a().k()
                    // Other card types are ignored and scanning stays on.
                    if (card.h() == z79.HUMO || card.h() == z79.VISA || card.h() == z79.UZCARD) {
                        // A missing number or expiry returns early with scanning still on;
                        // cardNumber may already be overwritten.
                        cardNumber = card.c() ?: return
                        expiryDate = expiryDateFormat.format(card.e() ?: return)
                        if (cardNumber.isNotEmpty() && expiryDate.isNotEmpty()) {
                            cardReadSuccess.n(true)
                            isScanning = false
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure is logged and scanning stays on for another tap.
                Logger.e("card").e(e, "Unable to connect to ISO-DEP")
            }
        }
    }

    fun buildUssdCommand(etCardNumber: Editable, etExpired: Editable) {
        // Spaces and the slash are stripped: 1111 2222 3333 4444 with 05/27 gives
        // *880*0*1111222233334444*0527#.
        val phoneNumber = "*880*0*${
            etCardNumber.toString().replace(" ", "")
        }*${
            etExpired.toString().replace("/", "")
        }#"

        ussdCommand.n(phoneNumber)
    }

}
