package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * header is the only property without a default. renewal is the only var, so it can change after
 * construction.
 */
data class PremiumSubscription(
    @field:JsonName(name = "id") val id: Long = 0L,
    @field:JsonName(name = "name") val name: String = "",
    @field:JsonName(name = "renewal") var renewal: Boolean = false,
    @field:JsonName(name = "expire_date") val expireDate: String = "",
    @field:JsonName(name = "price") val price: BigDecimal = BigDecimal.ZERO,
    @field:JsonName(name = "full_price") val fullPrice: BigDecimal? = null,
    @field:JsonName(name = "header") val header: PremiumHeader,
    @field:JsonName(name = "details") val details: List<PremiumDetail> = emptyList(),
)
