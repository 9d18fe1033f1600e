package uz.click.evo.data.remote.response.premium

import java.math.BigDecimal

import com.squareup.moshi.Json

/**
 * header has no default, so it must always be supplied; fullPrice may be null while price falls
 * back to zero.
 */
data class PremiumTariffResponse(
    @Json("details") val details: List<PremiumDetail> = emptyList(),
    @Json("full_price") val fullPrice: BigDecimal? = null,
    @Json("header") val header: PremiumHeader,
    @Json("id") val id: Long = 0L,
    @Json("service_id") val serviceId: Long = 0L,
    @Json("barcode") val barcode: String = "",
    @Json("name") val name: String = "",
    @Json("price") val price: BigDecimal = BigDecimal.ZERO
)
