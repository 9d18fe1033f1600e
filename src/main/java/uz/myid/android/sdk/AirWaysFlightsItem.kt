package uz.myid.android.sdk

import java.math.BigDecimal

data class AirWaysFlightsItem(
    @field:JsonName(name = "depart") var departFlight: List<Flight> = emptyList(),
    @field:JsonName(name = "return") var returnFlight: List<Flight>? = null,
    val cabin: String = "",
    val avail: Int = 0,
    val prices: PriceData = PriceData(),
    @field:JsonName(name = "total_amount") val totalAmount: BigDecimal = BigDecimal.ZERO
)
