package uz.myid.android.sdk

/**
 * What AddressViewModel hands on to its screen's collector: remove an address (the server's
 * delete body) or load the list again.
 */
sealed interface AddressIntent {
    data class Remove(val request: DeleteDeliveryAddressRequest) : AddressIntent

    class Refresh : AddressIntent
}
