package uz.myid.android.sdk

/**
 * What ClipboardWatcher offers from the clipboard (written from its calls): nothing, a card number
 * or a phone number.
 */
sealed interface ClipboardScanState {
    data object None : ClipboardScanState
    data class CardNumber(val value: String) : ClipboardScanState
    data class PhoneNumber(val value: String) : ClipboardScanState
}
