package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Every field except service has a default; service must always be passed explicitly.
 */
internal data class RegularPaymentResponse(
    @field:JsonField(name = "amount")
    val amount: BigDecimal = BigDecimal.ZERO,
    @field:JsonField(name = "datetime")
    val datetime: Long = 0L,
    @field:JsonField(name = "parameter")
    val parameter: String? = null,
    @field:JsonField(name = "payment_id")
    val paymentId: String = "",
    @field:JsonField(name = "service")
    val service: RegularPaymentService?,
)
