/*
 * Carries one favourite service entry read from JSON through Moshi, with each property bound to
 * its key by @field:Json.
 */
package uz.click.evo.data.remote.response.favourites

import java.math.BigDecimal
import com.squareup.moshi.Json

/**
 * Both limits default to BigDecimal.ZERO. The nullable Booleans have different defaults:
 * directPayment true, myHomePermission null and maintenance false, so readers must handle null.
 */
data class FavoriteServiceResponse(
    @field:Json(name = "card_types")
    var cardTypes: List<String> = emptyList(),
    @field:Json(name = "category_id")
    var categoryId: Int = 0,
    @field:Json(name = "max_limit")
    var maxLimit: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "min_limit")
    var minLimit: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "name")
    var name: String = "",
    @field:Json(name = "status")
    var status: Int = 0,
    @field:Json(name = "direct_payment")
    var directPayment: Boolean? = true,
    @field:Json(name = "myhome_permission")
    var myHomePermission: Boolean? = null,
    @field:Json(name = "maintenance")
    var maintenance: Boolean? = false
)
