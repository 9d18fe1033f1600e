/*
 * Describes one card design with its price and url. A missing delivery_price stays null, while a
 * missing price becomes zero.
 */
package uz.click.evo.data.remote.response.cardapplication

import java.math.BigDecimal

import com.squareup.moshi.Json

data class Design(
    @Json(name = "design")
    var design: Int = 0,
    @Json(name = "price")
    var price: BigDecimal = BigDecimal.ZERO,
    @Json(name = "url")
    var url: String = "",
    @Json(name = "delivery_price")
    var deliveryPrice: BigDecimal? = null
)
