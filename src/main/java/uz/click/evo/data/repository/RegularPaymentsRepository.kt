package uz.click.evo.data.repository

import uz.click.evo.data.local.dto.regular_payment.RegularPaymentDto

/** The user's regular payments, read from the server. */
interface RegularPaymentsRepository {
    suspend fun getRegularPayments(): List<RegularPaymentDto>
}
