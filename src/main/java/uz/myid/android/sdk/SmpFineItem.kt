/*
 * Holds one fine with its invoice number, amount, discounted amount and service id, mapped to
 * snake_case JSON keys for Moshi.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

data class SmpFineItem(
    @field:Json(name = "invoice_number")
    val invoiceNumber: String = "",
    @field:Json(name = "amount")
    val amount: BigDecimal? = null,
    @field:Json(name = "amount_with_discount")
    val amountWithDiscount: BigDecimal? = null,
    @field:Json(name = "service_id")
    val serviceId: Int = 0
)
