/*
 * Maps one favourites list entry from JSON through Moshi, matching each property by its JSON key.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

/**
 * Every field has a default, so missing keys leave an empty string, zero, BigDecimal.ZERO or a
 * null service.
 */
data class GetFavouritesListResponse(
    @field:Json(name = "id")
    var id: String = "",
    @field:Json(name = "service_id")
    var serviceId: Long = 0L,
    @field:Json(name = "datetime")
    var datetime: Long = 0L,
    @field:Json(name = "name")
    var name: String = "",
    @field:Json(name = "image")
    var image: String = "",
    @field:Json(name = "value")
    var value: String = "",
    @field:Json(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "service")
    var service: FavoriteServiceResponse? = null
)
