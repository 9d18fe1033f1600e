package uz.myid.android.sdk

/**
 * The status of the transfer history screen besides its dialogs (TransferHistoryDialog), written
 * from the view models that set it: ScanError carries the scanner's message.
 */
sealed interface TransferLoadState {
    data object Idle : TransferLoadState
    data object Searching : TransferLoadState
    data object NoMessage : TransferLoadState
    data object NoAlert : TransferLoadState
    data class ScanError(val message: String) : TransferLoadState
}
