/*
 * Describes one fine with its invoice number, amounts and service id.
 */
package uz.click.evo.data.remote.response.smp

import java.math.BigDecimal

import com.squareup.moshi.Json

/**
 * Both amounts are nullable BigDecimal values, which keep decimals exact; serviceId defaults to 0.
 */
data class SmpFineItem(
    @Json(name = "invoice_number") val invoiceNumber: String = "",
    @Json(name = "amount") val amount: BigDecimal? = null,
    @Json(name = "amount_with_discount") val amountWithDiscount: BigDecimal? = null,
    @Json(name = "service_id") val serviceId: Int = 0
)
