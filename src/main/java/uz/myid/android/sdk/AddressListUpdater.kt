package uz.myid.android.sdk

/**
 * AddressViewModel.updateAddress: the entry with the address's id is replaced by it.
 */
object AddressListUpdater {
    fun replace(addresses: List<DeliveryAddress>, address: DeliveryAddress): List<DeliveryAddress> =
        addresses.map { if (it.id == address.id) address else it }
}
