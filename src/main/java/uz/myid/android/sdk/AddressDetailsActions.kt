/*
 * Groups twelve UI callbacks into one value: click and dismiss handlers take no argument, while
 * the six field handlers each receive the changed text as a String.
 */
package uz.myid.android.sdk

internal data class AddressDetailsActions(
    val onBackClick: () -> Unit,
    val onAddressClick: () -> Unit,
    val onNameChanged: (String) -> Unit,
    val onApartmentChanged: (String) -> Unit,
    val onEntranceChanged: (String) -> Unit,
    val onFloorChanged: (String) -> Unit,
    val onIntercomChanged: (String) -> Unit,
    val onCommentChanged: (String) -> Unit,
    val onSaveClick: () -> Unit,
    val onDeleteAddressClick: () -> Unit,
    val onDeleteDialogDismiss: () -> Unit,
    val onDeleteConfirmClick: () -> Unit,
)
