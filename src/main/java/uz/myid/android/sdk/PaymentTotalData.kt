package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Both totals default to zero, but null can still be passed.
 */
internal data class PaymentTotalData(
    @field:JsonField(name = "income")
    val income: BigDecimal? = BigDecimal.ZERO,
    @field:JsonField(name = "expense")
    val expense: BigDecimal? = BigDecimal.ZERO
)
