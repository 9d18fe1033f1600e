package uz.click.evo.data.remote.response.premium

import java.math.BigDecimal
import uz.myid.android.sdk.zaa

/**
 * renewal is the only var and may change after construction; fullPrice defaults to null, unlike
 * price's zero; header must always be supplied.
 */
data class PremiumSubscription(
    @field:zaa(name = "id") val id: Long = 0,
    @field:zaa(name = "name") val name: String = "",
    @field:zaa(name = "renewal") var renewal: Boolean = false,
    @field:zaa(name = "expire_date") val expireDate: String = "",
    @field:zaa(name = "price") val price: BigDecimal = BigDecimal.ZERO,
    @field:zaa(name = "full_price") val fullPrice: BigDecimal? = null,
    @field:zaa(name = "header") val header: PremiumHeader,
    @field:zaa(name = "details") val details: List<PremiumDetail> = emptyList()
)
