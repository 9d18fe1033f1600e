/*
 * Bridges PaymentService's Rx call into a coroutine and turns each returned item into a
 * RegularPaymentDto.
 */
package uz.click.evo.data.repository

import kotlinx.coroutines.rx2.await
import uz.click.evo.data.local.dto.regular_payment.RegularPaymentDto
import uz.click.evo.data.local.dto.regular_payment.toRegularPaymentDto
import uz.click.evo.data.remote.servicies.PaymentService

class RegularPaymentsRepositoryImpl(
    private val httpService: PaymentService = PaymentService.get()
) : RegularPaymentsRepository {

    /**
     * await suspends until the Single succeeds and rethrows its error to the caller; nothing is
     * caught here.
     */
    override suspend fun getRegularPayments(): List<RegularPaymentDto> =
        httpService.getRegularPayments().await().map { it.toRegularPaymentDto() }
}
