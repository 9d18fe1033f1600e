/*
 * Immutable UI state holding one AddressListState, defaulting to a newly constructed instance.
 */
package uz.myid.android.sdk

data class ChooseAddressUiState(
    val list: AddressListState = AddressListState(),
)
