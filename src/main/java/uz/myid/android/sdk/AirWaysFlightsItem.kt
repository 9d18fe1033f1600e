/*
 * Moshi-mapped flight offer with departure and optional return legs, cabin, availability, prices
 * and total amount, each with a Kotlin default.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

data class AirWaysFlightsItem(
    @field:Json(name = "depart") var departFlight: List<Flight> = emptyList(),
    @field:Json(name = "return") var returnFlight: List<Flight>? = null,
    val cabin: String = "",
    val avail: Int = 0,
    val prices: PriceData = PriceData(),
    @field:Json(name = "total_amount") val totalAmount: BigDecimal = BigDecimal.ZERO
)
