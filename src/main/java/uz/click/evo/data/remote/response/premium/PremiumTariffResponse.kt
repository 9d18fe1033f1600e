/*
 * Holds a premium tariff parsed from JSON, including its detail list, optional full price,
 * required header and identifiers.
 */
package uz.click.evo.data.remote.response.premium

import java.math.BigDecimal

import com.squareup.moshi.Json
import uz.myid.android.sdk.PremiumDetail

/**
 * header is the only property without a default, so it must always be supplied, while a missing
 * price becomes zero.
 */
data class PremiumTariffResponse(
    @Json(name = "details") val details: List<PremiumDetail> = emptyList(),
    @Json(name = "full_price") val fullPrice: BigDecimal? = null,
    @Json(name = "header") val header: PremiumHeader,
    @Json(name = "id") val id: Long = 0L,
    @Json(name = "service_id") val serviceId: Long = 0L,
    @Json(name = "barcode") val barcode: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "price") val price: BigDecimal = BigDecimal.ZERO
)
