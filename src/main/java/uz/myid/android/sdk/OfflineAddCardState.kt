/*
 * Holds the state of an offline card-adding screen: the card number, the expiry, the dialog
 * visibility flags, and two derived values. isExpireDateValid needs a 16-character number and a
 * four-character expiry, parsed strictly as MMyy, that is not earlier than minExpire. ussdCommand
 * embeds the number and the expiry into one USSD string.
 */
package uz.myid.android.sdk

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

data class OfflineAddCardState(
    private val name: String = "OfflineAddCard",
    val cardNumber: String = "",
    val cardExpireDate: y1p = y1p(),
    val minExpire: Calendar = Calendar.getInstance(Locale.getDefault()).also { normalizeCalendar(it) },
    val sdfExpired: SimpleDateFormat = SimpleDateFormat("MMyy", Locale.getDefault()).apply { isLenient = false },
    val isChooseCardScanTypeDialogVisible: Boolean = false,
    val isNfcScanDialogVisible: Boolean = false,
) {
    // Parsing is not lenient, so a month such as 13 throws, lands in the catch and yields false
    // instead of rolling over into the next year.
    val isExpireDateValid: Boolean
        get() = try {
            //it is valid only if cardNumber and cardExpireDate are valid
            cardNumber.length == 16
                    && cardExpireDate.k().length == 4 // MMyy
                    && sdfExpired.parse(cardExpireDate.k())
                .compareTo(minExpire.time) >= 0
        } catch (ignore: Exception) {
            false
        }

    /**
     * USSD command carrying the card number and the expiry date.
     */
    val ussdCommand: String
        get() = "*880*0*${cardNumber}*${cardExpireDate.k()}#"

    companion object
}
