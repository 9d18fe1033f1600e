/*
 * Mutable fare record in which every field has a default, so it can be built empty; return-flight
 * ids and baggage figures stay null until set, and price starts at BigDecimal.ZERO.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

data class TicketPricesDto(
    var departFlightUuid: String = "",
    var returnFlightUuid: String? = null,
    var departFlightId: String = "",
    var returnFlightId: String? = null,
    var classFlights: String = "",
    var price: BigDecimal = BigDecimal.ZERO,
    var baggage: Double? = null,
    var baggageAmount: Double? = null,
    var hand: Double? = null,
    var fare: String? = null,
    var business: Boolean = false,
    var classFlightItem: String = ""
)
