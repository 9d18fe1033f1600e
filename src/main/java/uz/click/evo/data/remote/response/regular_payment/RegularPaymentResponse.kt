package uz.click.evo.data.remote.response.regular_payment

import java.math.BigDecimal
import uz.myid.android.sdk.zaa

/**
 * Only service lacks a default, so callers must always pass it, even as null.
 */
data class RegularPaymentResponse(
    @zaa(name = "amount") val amount: BigDecimal = BigDecimal.ZERO,
    @zaa(name = "datetime") val datetime: Long = 0,
    @zaa(name = "parameter") val parameter: String? = null,
    @zaa(name = "payment_id") val paymentId: String = "",
    @zaa(name = "service") val service: RegularPaymentService?
)
