package uz.myid.android.sdk

/**
 * AddressViewModel's state: the saved-address list.
 */
data class AddressUiState(
    val state: AddressListState = AddressListState(),
)
