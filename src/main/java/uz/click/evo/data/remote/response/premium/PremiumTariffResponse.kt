package uz.click.evo.data.remote.response.premium

import java.math.BigDecimal

import uz.myid.android.sdk.te3
import com.squareup.moshi.Json

/**
 * header has no default, so it must always be supplied; fullPrice may be null while price falls
 * back to zero.
 */
data class PremiumTariffResponse(
    @Json("details") val details: List<PremiumDetail> = te3.n(),
    @Json("full_price") val fullPrice: BigDecimal? = null,
    @Json("header") val header: PremiumHeader,
    @Json("id") val id: Long = 0L,
    @Json("service_id") val serviceId: Long = 0L,
    @Json("barcode") val barcode: String = "",
    @Json("name") val name: String = "",
    @Json("price") val price: BigDecimal = BigDecimal.ZERO
)
