package uz.click.evo.data.remote.response.favourites

import java.math.BigDecimal
import uz.myid.android.sdk.zaa

/**
 * directPayment starts true and maintenance false, but all three flags are nullable, so a null
 * stays distinct from either default and readers must handle it separately.
 */
data class FavoriteServiceResponse(
    @field:zaa(name = "card_types")
    var cardTypes: List<String> = emptyList(),
    @field:zaa(name = "category_id")
    var categoryId: Int = 0,
    @field:zaa(name = "max_limit")
    var maxLimit: BigDecimal = BigDecimal.ZERO,
    @field:zaa(name = "min_limit")
    var minLimit: BigDecimal = BigDecimal.ZERO,
    @field:zaa(name = "name")
    var name: String = "",
    @field:zaa(name = "status")
    var status: Int = 0,
    @field:zaa(name = "direct_payment")
    var directPayment: Boolean? = true,
    @field:zaa(name = "myhome_permission")
    var myHomePermission: Boolean? = null,
    @field:zaa(name = "maintenance")
    var maintenance: Boolean? = false
)
