/*
 * Moshi-mapped premium subscription carrying its PremiumHeader and PremiumDetail list; amounts use
 * BigDecimal to keep exact decimal values.
 */
package uz.click.evo.data.remote.response.premium

import java.math.BigDecimal
import com.squareup.moshi.Json
import uz.myid.android.sdk.PremiumDetail

data class PremiumSubscription(
    @field:Json(name = "id") val id: Long = 0,
    @field:Json(name = "name") val name: String = "",
    @field:Json(name = "renewal") var renewal: Boolean = false,
    @field:Json(name = "expire_date") val expireDate: String = "",
    @field:Json(name = "price") val price: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "full_price") val fullPrice: BigDecimal? = null,
    @field:Json(name = "header") val header: PremiumHeader,
    @field:Json(name = "details") val details: List<PremiumDetail> = emptyList()
)
