/*
 * Holds the offline card-entry form state in a StateFlow and changes the card number, expiry date
 * and scan-type dialog flag through atomic copy updates. On request it turns the current state
 * into a USSD command event. Expiry input passes through sanitizeDate before it is stored.
 * emitState reads whatever state is current when its coroutine runs.
 */
package uz.myid.android.sdk

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BookingFormViewModel(
    override val analyticsManager: AnalyticsTracker,
    override val systemInteractor: SystemInteractor,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {

    val state = MutableStateFlow(OfflineAddCardState())

    /**
     * The flow has no replay or buffer, so an event emitted while nothing collects eventFlow is
     * dropped.
     */
    private val events = MutableSharedFlow<UssdCommandEvent>()
    val eventFlow = events.asSharedFlow()

    fun hideProgress() {
        state.update { it.copy(chooseCardScanTypeDialogVisible = false) }
    }

    fun showProgress() {
        state.update { it.copy(chooseCardScanTypeDialogVisible = true) }
    }

    fun setNumber(number: String) {
        state.update { it.copy(cardNumber = number) }
    }

    fun setDate(date: TextFieldValue) {
        // Empty text skips sanitizing because sanitizeDate reads the first character, which would
        // throw on empty input.
        if (date.text.isEmpty()) {
            state.update { it.copy(cardExpireDate = date) }
            return
        }
        val sanitizedDate = date.sanitizeDate()
        state.update { it.copy(cardExpireDate = sanitizedDate) }
    }

    // Keeps the month part of the expiry date valid, padding a single other symbol with a leading zero
    fun TextFieldValue.sanitizeDate(): TextFieldValue {
        val firstSymbol = text.first()
        when (firstSymbol) {
            '0' -> {
                return this
            }

            '1' -> {
                // A second digit above 2 cuts the text back to "1" with the cursor at 1, so "13"
                // becomes "1".
                if (text.length >= 2) {
                    when (text[1]) {
                        '0', '1', '2' -> Unit
                        else -> return TextFieldValue(
                            text = firstSymbol.toString(),
                            selection = TextRange(1)
                        )
                    }
                }
                return this
            }

            else -> {
                // For example, "5" becomes "05" with the cursor at 2, while "55" or any longer
                // text not starting with 0 or 1 clears the field.
                return if (text.length == 1) {
                    TextFieldValue(
                        text = "0" + this.text,
                        selection = TextRange(("0" + this.text).length)
                    )
                } else {
                    TextFieldValue()
                }
            }
        }
    }

    fun emitState() {
        scope.launch {
            events.emit(UssdCommandEvent(state.value.buildUssdCommand()))
        }
    }
}
