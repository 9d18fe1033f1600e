/*
 * Groups the card-payment screen's user actions as callbacks, with card selection receiving the
 * chosen card's state.
 */
package uz.myid.android.sdk

data class PayCallbacks(
    val onPickCard: () -> Unit,
    val onSelectCard: (CardUiState) -> Unit,
    val onDismissCardPicker: () -> Unit,
    val onPay: () -> Unit,
    val onBackToConfirm: () -> Unit,
    val onDismiss: () -> Unit,
)
