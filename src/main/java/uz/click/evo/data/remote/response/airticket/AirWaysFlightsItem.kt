/*
 * Describes one flight offer: depart legs, optional return legs, cabin, availability, prices and
 * total amount.
 */
package uz.click.evo.data.remote.response.airticket

import java.math.BigDecimal

import com.squareup.moshi.Json

data class AirWaysFlightsItem(
    @field:Json(name = "depart") var departFlight: List<Flight> = emptyList(),
    @field:Json(name = "return") var returnFlight: List<Flight>? = null,
    val cabin: String = "",
    val avail: Int = 0,
    val prices: PriceData = PriceData(),
    @field:Json(name = "total_amount") val totalAmount: BigDecimal = BigDecimal.ZERO
)
