package uz.myid.android.sdk

import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

import uz.click.evo.screens.transfer.history.core.TransferMode

/**
 * UI state of the transfer history screen.
 *
 * @property inputSearch Search field value; its text is exposed via [inputText].
 * @property mode Current transfer mode.
 * @property isLoading Whether loading is in progress.
 * @property isContactSearchLoading Whether a contact search is loading.
 * @property isEnabledTransferByPhoneButton Whether the "transfer by phone" button is enabled.
 * @property isContactsPermissionGranted Whether contacts access has been granted.
 * @property walletUiState Wallet UI state.
 * @property clipboardUiState Clipboard UI state.
 * @property actions Action items.
 * @property revealedItemId Id of the currently revealed item, or null.
 * @property isRemoteSearchEmpty Whether the remote search returned nothing.
 * @property items Items to display.
 * @property dialogState Dialog state.
 * @property buttonState Button state.
 * @property isPinnedEnabled Whether pinning is enabled.
 * @property isPremium Whether the user is premium.
 * @property isFromMain Whether the screen was opened from the main screen.
 * @property isInitialState Whether the search input was never edited yet.
 * @property isNewTransferFlow Whether the new transfer flow is on.
 * @property isAddPhoneRequired Whether the start asked to show the add-phone error.
 * @property dialog The dialog or sheet shown by the route.
 */
data class TransferHistoryUiState(
    val inputSearch: TextFieldValue = TextFieldValue(),
    val mode: TransferMode = TransferMode.HISTORY,
    val isLoading: Boolean = true,
    val isContactSearchLoading: Boolean = false,
    val isEnabledTransferByPhoneButton: Boolean = false,
    val isContactsPermissionGranted: Boolean = false,
    val walletUiState: WalletCreateState = WalletCreateState.Idle,
    val clipboardUiState: VisibilityState = VisibilityState.Hidden,
    val actions: PersistentList<PaymentAction> = persistentListOf(),
    val revealedItemId: Long? = null,
    val isRemoteSearchEmpty: Boolean = false,
    val items: PersistentList<ListItem3> = persistentListOf(),
    val dialogState: TransferLoadState = TransferLoadState.Idle,
    val buttonState: TransferChatAction = TransferChatAction.Hidden,
    val isPinnedEnabled: Boolean = false,
    val isPremium: Boolean = false,
    val isFromMain: Boolean = false,
    val isInitialState: Boolean = true,
    val isNewTransferFlow: Boolean = false,
    val isAddPhoneRequired: Boolean = false,
    val dialog: TransferHistoryDialog = TransferHistoryDialog.None,
) {
    /** Text of [inputSearch]. */
    val inputText: String get() = inputSearch.text

    /** True when the input is not empty or the screen was not opened from main. */
    val canSubmit: Boolean
        get() = (inputText.isNotEmpty() || !isFromMain)

    /** Whether the input length is 9, 12 or 16. */
    val isPhoneLength: Boolean
        get() = inputText.length == 9 ||
                inputText.length == 12 ||
                inputText.length == 16

    /** Whether the input length is greater than 4 characters. */
    val hasLongInput = inputText.length > 4

    /** Whether the mode is not [TransferMode.HISTORY]. */
    val isNotHistoryMode: Boolean = mode != TransferMode.HISTORY

    /** Empty string when the remote search is empty, else null. */
    val emptySearchText: String? = if (isRemoteSearchEmpty) "" else null
}
