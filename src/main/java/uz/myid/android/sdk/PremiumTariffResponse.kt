/*
 * Moshi-mapped premium tariff, with details defaulting to empty, fullPrice nullable and numeric
 * ids defaulting to 0.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

/**
 * header alone is non-null with no default, so every construction must supply it.
 */
data class PremiumTariffResponse(
    @field:Json(name = "details") val details: List<PremiumDetail> = emptyList(),
    @field:Json(name = "full_price") val fullPrice: BigDecimal? = null,
    @field:Json(name = "header") val header: PremiumHeader,
    @field:Json(name = "id") val id: Long = 0,
    @field:Json(name = "service_id") val serviceId: Long = 0,
    @field:Json(name = "barcode") val barcode: String = "",
    @field:Json(name = "name") val name: String = "",
    @field:Json(name = "price") val price: BigDecimal = BigDecimal.ZERO,
)
