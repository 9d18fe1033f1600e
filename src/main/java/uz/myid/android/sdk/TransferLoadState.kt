package uz.myid.android.sdk

/**
 * The single dialog state of the transfer history screen, written from the view models that set
 * it: Resend and Load carry the chat they act on, ScanError the scanner's message.
 */
sealed interface TransferLoadState {
    data object Idle : TransferLoadState
    data object Searching : TransferLoadState
    data object Cleared : TransferLoadState
    data object NoMessage : TransferLoadState
    data object NoAlert : TransferLoadState
    data object NfcReading : TransferLoadState
    data object NoCards : TransferLoadState
    data object CardsError : TransferLoadState

    data class Resend(
        val chatId: Long,
        val name: String,
        val isResending: Boolean = false
    ) : TransferLoadState

    data class Load(
        val chatId: Long,
        val hasStatus: Boolean = false
    ) : TransferLoadState

    data class ScanError(val message: String) : TransferLoadState
}
