package uz.myid.android.sdk

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * The saved-address list (AddressViewModel, ChooseAddressUiState, which named it ListState, the name
 * of another class of this package): loading until the server's list arrives, then its addresses.
 */
data class AddressListState(
    val isLoading: Boolean = true,
    val addresses: PersistentList<DeliveryAddress> = persistentListOf(),
)
