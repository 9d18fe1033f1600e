/*
 * Holds one favourite entry that Moshi reads from JSON, with each @Json name binding a key to a
 * property.
 */
package uz.click.evo.data.remote.response.favourites

import java.math.BigDecimal

import com.squareup.moshi.Json

/**
 * Every property has a default, so an instance can be built with no arguments, and service alone
 * may be null.
 */
data class GetFavouritesListResponse(
    @Json(name = "id")
    var id: String = "",
    @Json(name = "service_id")
    var serviceId: Long = 0,
    @Json(name = "datetime")
    var datetime: Long = 0,
    @Json(name = "name")
    var name: String = "",
    @Json(name = "image")
    var image: String = "",
    @Json(name = "value")
    var value: String = "",
    @Json(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO,
    @Json(name = "service")
    var service: FavoriteServiceResponse? = null

)
