package uz.click.evo.data.remote.response.premium

import java.math.BigDecimal

import uz.myid.android.sdk.te3
import uz.myid.android.sdk.zaa

/**
 * header has no default, so it must always be supplied; fullPrice may be null while price falls
 * back to zero.
 */
data class PremiumTariffResponse(
    @zaa("details") val details: List<PremiumDetail> = te3.n(),
    @zaa("full_price") val fullPrice: BigDecimal? = null,
    @zaa("header") val header: PremiumHeader,
    @zaa("id") val id: Long = 0L,
    @zaa("service_id") val serviceId: Long = 0L,
    @zaa("barcode") val barcode: String = "",
    @zaa("name") val name: String = "",
    @zaa("price") val price: BigDecimal = BigDecimal.ZERO
)
