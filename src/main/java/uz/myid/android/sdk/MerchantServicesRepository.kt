package uz.myid.android.sdk

import uz.click.evo.data.local.entity.ServiceMerchant

/**
 * Loads a category's merchant services (stored in the local store) and hands them back to the lists. Written from the
 * merchant service view models' calls; the implementation is not recovered.
 */
interface MerchantServicesRepository {
    suspend fun loadServices(menuId: Int, isOffline: Boolean): List<ServiceMerchant>

    suspend fun loadPaymentServices(menuId: Int, isOffline: Boolean): List<ServiceMerchant>
}
