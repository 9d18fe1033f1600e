package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * header is the only parameter without a default; fullPrice may be null, while price defaults to
 * zero.
 */
data class PremiumTariffResponse(
    @field:JsonName(name = "details") val details: List<PremiumDetail> = emptyList(),
    @field:JsonName(name = "full_price") val fullPrice: BigDecimal? = null,
    @field:JsonName(name = "header") val header: PremiumHeader,
    @field:JsonName(name = "id") val id: Long = 0,
    @field:JsonName(name = "service_id") val serviceId: Long = 0,
    @field:JsonName(name = "barcode") val barcode: String = "",
    @field:JsonName(name = "name") val name: String = "",
    @field:JsonName(name = "price") val price: BigDecimal = BigDecimal.ZERO,
)
