package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Amounts use BigDecimal to keep exact decimals and are null when not given.
 */
data class SmpFineItem(
    @field:JsonName(name = "invoice_number")
    val invoiceNumber: String = "",
    @field:JsonName(name = "amount")
    val amount: BigDecimal? = null,
    @field:JsonName(name = "amount_with_discount")
    val amountWithDiscount: BigDecimal? = null,
    @field:JsonName(name = "service_id")
    val serviceId: Int = 0
)
