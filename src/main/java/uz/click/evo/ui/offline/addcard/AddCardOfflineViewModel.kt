/*
 * Backs the offline add-card screen, where the card number and expiry come from typed input or
 * from an NFC read of a HUMO card. Typed input sets two private validity flags, and
 * updateSubmitState combines them into buttonEnabled. readCard reads a tag only while isScanning
 * is true, which startScan sets and stopScan and cancelScan clear. A successful read stores
 * cardNumber and expiry and ends scanning, and buildUssdCommand turns the two field texts into a
 * USSD string.
 */
package uz.click.evo.ui.offline.addcard

import android.net.Uri
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.text.Editable
import ai.Logger
import uz.click.evo.core.base.BaseViewModel
import hu.IsoDepTransport
import uz.click.evo.data.enums.CardType
import uz.click.evo.utils.livedata.SingleLiveEvent
import ou.CardReader
import java.text.SimpleDateFormat
import java.util.Locale
import uz.click.evo.core.base.LoggingManager

class AddCardOfflineViewModel(private val loggingManager: LoggingManager): BaseViewModel(loggingManager) {

    fun startScan() {
        isScanning = true
        this.scanStartedEvent.s()
    }

    fun stopScan() {
        isScanning = false
        this.scanStoppedEvent.s()
    }

    fun cancelScan() {
        isScanning = false
        this.cancelEvent.s()
    }

    /**
     * Expects digits without separators: only a length of exactly 16 marks the number valid and
     * fires cardNumberComplete, so every call with 16 characters fires it again.
     */
    fun onCardNumberChanged(extractedValue: String) {
        if(extractedValue.length == 16) {
            cardNumberComplete.s()
            validCardNumber = true
        } else {
            validCardNumber = false
        }
        updateSubmitState()
    }

    fun onExpiryChanged(expiredDate: String) {
        // Only the length is checked, so any 4 characters, such as "0130", count as valid.
        validExpiry = expiredDate.length == 4
        updateSubmitState()
    }

    private fun updateSubmitState() {
        val enabled = validCardNumber && validExpiry
        buttonEnabled.m(enabled)
    }

    /**
     * Ignores the tag when not scanning or when it has no IsoDep. Failures are logged, not
     * rethrown, and once IsoDep.get succeeds the connection is closed on every path.
     */
    fun readCard(tag: Tag?) {
        if(!isScanning)
            return
        val isoDep = IsoDep.get(tag)
        if(isoDep == null) {
            return
        }

        try {
            isoDep.connect()
            // IsoDep timeouts are in milliseconds, so each exchange may wait up to 30 seconds.
            isoDep.setTimeout(30000)
            val reader = CardReader
                .b()
                .a(true)
                .b(true)
                .e(false)
                .d(false)
                .f(false)
                .c(false)
            val result = CardReader
                .a()
                .c(IsoDepTransport(isoDep))
                .b(reader)
                .a()
                .k()

            if (result.n() == CardType.HUMO) {
                // A null number or expiry returns early while finally still closes the connection.
                // If only the expiry is null, cardNumber has already been replaced.
                cardNumber = result.g() ?: return
                expiry = dateFormat.format((result.h() ?: return))
                if (cardNumber.isNotEmpty() && expiry.isNotEmpty()) {
                    cardDataRead.s()
                    isScanning = false
                }
            }
        } catch (e: Exception) {
            Logger.d("card").d(e,"Unable to connect to ISO-DEP")
        } finally {
            try {
                isoDep.close()
            } catch (e: Exception) {
                Logger.d("card").d(e,"Unable to close ISO-DEP")
            }
        }
    }

    fun buildUssdCommand(etCardNumber: Editable, etExpired: Editable) {
        // Strips spaces from the number and slashes from the expiry: "1111 2222 3333 4444" and
        // "01/30" give "*880*0*1111222233334444*0130#".
        val commandString = "*880*0*" +
                etCardNumber.toString().replace(" ", "") + "*" +
                etExpired.toString().replace("/", "") + "#"
        this.ussdCommand.m(commandString)
    }

    companion object {

    }

    var isScanning: Boolean = false
    var cardNumber: String = ""
        private set
    var expiry: String = ""
        private set


    val ussdCommand: SingleLiveEvent<String> = SingleLiveEvent()
    val cardDataRead: SingleLiveEvent<Unit> = SingleLiveEvent()
    val cardNumberEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val nfcNotEnabledEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val errorEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val scanStartedEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val scanStoppedEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val cancelEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val cardNumberComplete: SingleLiveEvent<Unit> = SingleLiveEvent()
    val buttonEnabled: SingleLiveEvent<Boolean> = SingleLiveEvent()

    private var validCardNumber = false
    private var validExpiry = false

    var imageUri: Uri? = null

    init {
        // Publishes the initial false so the button starts disabled before any input.
        updateSubmitState()
    }

    /**
     * Declared after init but used only in readCard, so it is set by then. The expiry is kept as
     * MM/yy text, such as "01/30".
     */
    private val dateFormat = SimpleDateFormat("MM/yy", Locale.ENGLISH)
}
