package uz.myid.android.sdk

import kotlinx.coroutines.rx2.await
import uz.click.evo.data.repository.PaymentRepository

/**
 * A category's merchant services and their search (MerchantServicesRepository,
 * MerchantServiceSearchRepository): loaded by the payment repository's "service.list", which
 * stores them in the services table and hands the loaded list back. The callers pass whether the list is a
 * my-home one in the second parameter.
 */
class MerchantServicesRepositoryImpl(
    private val paymentRepository: PaymentRepository,
) : MerchantServicesRepository, MerchantServiceSearchRepository {

    override suspend fun loadServices(menuId: Int, isOffline: Boolean) =
        paymentRepository.updateServices(id = menuId, myHome = isOffline).await()

    override suspend fun loadPaymentServices(menuId: Int, isOffline: Boolean) = loadServices(menuId, isOffline)

    override suspend fun search(menuId: Int?, hideMaintenance: Boolean, query: String, isOffline: Boolean) =
        paymentRepository.updateServices(id = menuId, searchText = query, myHome = hideMaintenance).await()

    override suspend fun refreshSearch(menuId: Int?, hideMaintenance: Boolean, query: String) =
        search(menuId, hideMaintenance, query, false)
}
