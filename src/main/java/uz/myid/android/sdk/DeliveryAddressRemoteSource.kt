/*
 * Turns SuspendDataSource3 calls into DeliveryAddressApi calls: loadOnce lists, loadWith deletes,
 * loadFor creates and returns the server's response, loadByKey updates; the results of delete and
 * update are dropped.
 */
package uz.myid.android.sdk

/** ServiceRepository's server side: each call is the DeliveryAddressApi method of that name. */
class DeliveryAddressRemoteSource(private val api: DeliveryAddressApi) : SuspendDataSource3 {

    /**
     * The list request's body is a new EmptyMarker5, and only the response's data field is
     * returned.
     */
    override suspend fun loadOnce(): List<DeliveryAddress> = api.getDeliveryAddresses(EmptyMarker5()).data

    override suspend fun loadWith(query: DeleteDeliveryAddressRequest) {
        api.deleteDeliveryAddress(query)
    }

    override suspend fun loadFor(body: CreateDeliveryAddressRequest): CreateDeliveryAddressResponse =
        api.createDeliveryAddress(body)

    override suspend fun loadByKey(body: UpdateDeliveryAddressRequest) {
        api.updateDeliveryAddress(body)
    }
}
