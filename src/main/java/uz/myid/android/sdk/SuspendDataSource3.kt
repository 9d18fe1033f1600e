package uz.myid.android.sdk

/**
 * The delivery-address server calls ServiceRepository makes (DeliveryAddressRemoteSource): suspend calls.
 */
interface SuspendDataSource3 {

    suspend fun loadOnce(): List<DeliveryAddress>

    suspend fun loadWith(query: DeleteDeliveryAddressRequest)

    suspend fun loadFor(body: CreateDeliveryAddressRequest): CreateDeliveryAddressResponse

    suspend fun loadByKey(body: UpdateDeliveryAddressRequest)
}
