package uz.myid.android.sdk

/**
 * The saved delivery addresses (ServiceRepository over the server): suspend calls. load lists them
 * as the server sent them (with their ids); update creates an address and returns its id; save
 * writes the one with the given id.
 */
interface PackRepository {
    suspend fun delete(key: String)
    suspend fun load(): List<DeliveryAddress>
    suspend fun save(key: String, address: SaveAddressParams)
    suspend fun update(address: SaveAddressParams): String
}
