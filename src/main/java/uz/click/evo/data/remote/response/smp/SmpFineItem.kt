package uz.click.evo.data.remote.response.smp

import java.math.BigDecimal

import uz.myid.android.sdk.zaa

/**
 * Amounts use BigDecimal for exact money values; null means none was given.
 */
data class SmpFineItem(
    @zaa(name = "invoice_number") val invoiceNumber: String = "",
    @zaa(name = "amount") val amount: BigDecimal? = null,
    @zaa(name = "amount_with_discount") val amountWithDiscount: BigDecimal? = null,
    @zaa(name = "service_id") val serviceId: Int = 0
)
