/*
 * A class with its price; returnPrice defaults to null, unlike departPrice, which defaults to an
 * empty ClassPrice.
 */
package uz.click.evo.data.remote.response.airticket

import com.squareup.moshi.Json

data class Price(
    @Json(name = "class")
    var classFlight: String = "",
    @Json(name = "price")
    var price: Double = 0.0,
    @Json(name = "depart")
    var departPrice: ClassPrice = ClassPrice(),
    @Json(name = "return")
    var returnPrice: ClassPrice? = null,
)
