package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Data-class equality uses BigDecimal.equals, so amounts 1.0 and 1.00 differ.
 */
internal data class FineDtoImpl(
    val number: String,
    val serviceId: Int,
    val amount: BigDecimal,
    val amountWithDiscount: BigDecimal?
)
