/*
 * Describes a monitoring option read from JSON by Moshi: its three flags default to false, while
 * price and currency stay null.
 */
package uz.click.evo.data.remote.response.cards

import java.math.BigDecimal

import com.squareup.moshi.Json

data class Monitoring(
    @Json(name = "available") var available: Boolean = false,
    @Json(name = "price") var price: BigDecimal? = null,
    @Json(name = "currency") var currency: String? = null,
    @Json(name = "status") var status: Boolean = false,
    @Json(name = "toggle") var toggle: Boolean = false,
)
