package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector
import uz.myid.android.sdk.AddressDetailsViewModel.AddressEvent

/**
 * Save passes the saved address to the caller; delete passes only the address id.
 */
class DetailsEventCollector(
    private val onAddressDeleted: (String) -> Unit,
    private val onAddressSaved: (AddressModel) -> Unit
) : FlowCollector<AddressEvent> {

    override suspend fun emit(value: AddressEvent) {
        when (value) {
            is AddressEvent.AddressSaved -> {
                onAddressSaved(value.address)
            }
            is AddressEvent.AddressDeleted -> {
                onAddressDeleted(value.addressId)
            }
        }
    }

}
