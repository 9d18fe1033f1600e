/*
 * Bundles the click and selection handlers of a card list screen into one value; handlers that
 * receive an item take it untyped, as Any?.
 */
package uz.myid.android.sdk

internal data class MyCardsCallbacks(
    val onBackClick: () -> Unit,
    val onCardClick: (Any?) -> Unit,
    val onCopyCardNumberClick: (Any?) -> Unit,
    val onAddCardClick: () -> Unit,
    val onBottomAddCardClick: () -> Unit,
    val onTransferClick: () -> Unit,
    val onConfirmIdentityClick: () -> Unit,
    val onDefaultCardDialogDismiss: () -> Unit,
    val onDefaultCardConfirmClick: () -> Unit,
    val onDefaultCardSelected: (Any?) -> Unit,
)
