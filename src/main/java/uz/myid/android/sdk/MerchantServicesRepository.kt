package uz.myid.android.sdk

/**
 * Loads a category's merchant services into the local store the lists observe. Written from the
 * merchant service view models' calls; the implementation is not recovered.
 */
interface MerchantServicesRepository {
    suspend fun loadServices(menuId: Int, isOffline: Boolean)

    suspend fun loadPaymentServices(menuId: Int, isOffline: Boolean)
}
