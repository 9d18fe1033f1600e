package uz.myid.android.sdk

/**
 * The saved delivery addresses (ServiceRepository over the server): suspend calls. update creates
 * an address and returns its id; save writes the one with the given id.
 */
interface PackRepository {
    suspend fun delete(key: String)
    suspend fun load(): List<SaveAddressParams>
    suspend fun save(key: String, address: SaveAddressParams)
    suspend fun update(address: SaveAddressParams): String
}
