package uz.myid.android.sdk

import uz.click.evo.data.local.entity.ServiceMerchant

/**
 * Searches merchant services (within a category when menuId is set) into the local store and
 * hands the found ones back to the lists. Written from the merchant service view models' calls; the implementation is not
 * recovered.
 */
interface MerchantServiceSearchRepository {
    suspend fun search(menuId: Int?, hideMaintenance: Boolean, query: String, isOffline: Boolean): List<ServiceMerchant>

    suspend fun refreshSearch(menuId: Int?, hideMaintenance: Boolean, query: String): List<ServiceMerchant>
}
