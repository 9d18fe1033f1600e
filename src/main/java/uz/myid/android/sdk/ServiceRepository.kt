/*
 * Implements PackRepository over one remote source. Save, update and delete build their requests
 * with DeliveryAddressMapper, load forwards directly, and update returns the id from the response.
 */
package uz.myid.android.sdk

internal class ServiceRepository(
    private val remoteSource: SuspendDataSource3
) : PackRepository {

    override suspend fun load(): List<DeliveryAddress> {
        return remoteSource.loadOnce()
    }

    override suspend fun save(key: String, address: SaveAddressParams) {
        // The source's result is discarded.
        remoteSource.loadByKey(address.let { DeliveryAddressMapper.toKey(it, key) })
    }

    override suspend fun update(address: SaveAddressParams): String {
        return remoteSource.loadFor(address.let(DeliveryAddressMapper::toCreateRequest)).id
    }

    override suspend fun delete(key: String) {
        remoteSource.loadWith(DeliveryAddressMapper.toQuery(key))
    }
}
