package uz.myid.android.sdk

/**
 * The one dialog or sheet the transfer history route shows at a time; None shows nothing.
 */
sealed interface TransferHistoryDialog {
    data object None : TransferHistoryDialog
    data class DeleteChat(val chatId: Long, val isLoading: Boolean = false) : TransferHistoryDialog
    data class EditChat(val chatId: Long, val name: String, val isLoading: Boolean = false) : TransferHistoryDialog
    data object CardScanMethod : TransferHistoryDialog
    data object CardNumberInput : TransferHistoryDialog
    data object NfcScan : TransferHistoryDialog
    data class CardPhoto(val imageBytes: ByteArray) : TransferHistoryDialog
    data object ConfirmAction : TransferHistoryDialog
    data object IdentificationRequired : TransferHistoryDialog
    data object Info : TransferHistoryDialog
    data object Premium : TransferHistoryDialog
}
