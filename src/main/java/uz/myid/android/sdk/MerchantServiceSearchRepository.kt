package uz.myid.android.sdk

/**
 * Searches merchant services (within a category when menuId is set) into the local store the
 * lists observe. Written from the merchant service view models' calls; the implementation is not
 * recovered.
 */
interface MerchantServiceSearchRepository {
    suspend fun search(menuId: Int?, hideMaintenance: Boolean, query: String, isOffline: Boolean)

    suspend fun refreshSearch(menuId: Int?, hideMaintenance: Boolean, query: String)
}
