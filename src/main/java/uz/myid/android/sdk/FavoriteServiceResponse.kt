/*
 * Maps a favourite-service JSON object onto mutable fields. When a value is not passed, defaults
 * apply: empty card types and name, zero limits and ids, directPayment true and maintenance false.
 * The nullable flags can hold null as a value distinct from those defaults.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

data class FavoriteServiceResponse(
    @field:Json(name = "card_types") var cardTypes: List<String> = emptyList(),
    @field:Json(name = "category_id") var categoryId: Int = 0,
    @field:Json(name = "max_limit") var maxLimit: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "min_limit") var minLimit: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "name") var name: String = "",
    @field:Json(name = "status") var status: Int = 0,
    @field:Json(name = "direct_payment") var directPayment: Boolean? = true,
    @field:Json(name = "myhome_permission") var myHomePermission: Boolean? = null,
    @field:Json(name = "maintenance") var maintenance: Boolean? = false
)
