package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import uz.click.evo.data.local.entity.RegularPayment
import uz.click.evo.data.repository.RegularPaymentsRepository

/**
 * The regular payments (PaymentSyncContract) over RegularPaymentsRepository's server list, kept in
 * memory for the process (the regular payments' DAO is not in the build).
 */
class RegularPaymentsSync(
    private val regularPaymentsRepository: RegularPaymentsRepository,
) : PaymentSyncContract {

    private val payments = MutableStateFlow<List<RegularPayment>>(emptyList())

    override fun observeRegularPayments(): Flow<List<RegularPayment>> = payments

    override suspend fun syncRegularPayments() {
        payments.value = regularPaymentsRepository.getRegularPayments().map {
            RegularPayment(
                paymentId = it.paymentId, serviceId = it.serviceId, datetime = it.datetime, name = it.name,
                image = it.image, amount = it.amount, cardTypes = it.cardTypes, categoryId = it.categoryId,
                maxLimit = it.maxLimit, minLimit = it.minLimit, serviceName = it.serviceName, maintenance = it.maintenance,
            )
        }
    }
}
